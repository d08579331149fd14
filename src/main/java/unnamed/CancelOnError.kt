/*
 * Adapts a Job into a Throwable callback that cancels the job, ignoring the error.
 */
package unnamed

import kotlinx.coroutines.Job

class CancelOnError(val job: Job) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        job.cancel()
    }
}
