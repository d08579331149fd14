package unnamed

/** Convert objects to JSON  */
class JsonRequestBodyConverter<T : Any>(
  private val adapter: ju0<T>,
) : vc1 {

  companion object {
    @JvmField
    val MEDIA_TYPE: k51 = k51.b("application/json; charset=UTF-8")
  }

  /**
   * The cast to T is unchecked, so a value of another type fails inside the adapter.
   */
  override fun a(value: Any) =
    s91().apply {
      su0(this).run {
        adapter.d(this, value as T)
      }
    }.Z().let { p51(it, MEDIA_TYPE) }
}
