/*
 * Cancellation exception tied to a Job, with value equality over message, job and cause, and no
 * stack trace. The optional cause is attached after construction.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.jvm.JvmField
import kotlinx.coroutines.Job

class JobCancellationException(
  message: String,
  cause: Throwable?,
  @JvmField
  val job: Job,
) : CancellationException(message) {
  init {
    // The superclass takes only a message, so a non-null cause is attached here, and initCause may
    // be called only once.
    cause?.let {
      initCause(it)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    return other is JobCancellationException &&
      other.message == message &&
      other.job == job &&
      other.cause == cause
  }

  // Stack traces are not collected for this exception.
  override fun fillInStackTrace(): Throwable {
    stackTrace = emptyArray()
    return this
  }

  override fun hashCode(): Int =
    message!!.hashCode().let {
      it * 31 + job.hashCode()
    }.let {
      it * 31 + (cause?.hashCode() ?: 0)
    }

  override fun toString(): String = "${super.toString()}; job=$job"
}
