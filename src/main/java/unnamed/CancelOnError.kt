package unnamed

/**
 * Every throwable cancels the job; e itself is never inspected.
 */
class CancelOnError(val job: nc1) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        job.cancel()
    }
}
