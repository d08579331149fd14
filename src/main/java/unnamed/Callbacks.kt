/*
 * Holds an optional handler that is called with a value of type T on close.
 */
package unnamed

data class Callbacks<T>(
  val onClose: ((T) -> Unit)? = null,
)
