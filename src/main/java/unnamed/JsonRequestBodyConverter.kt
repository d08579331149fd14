package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

/** Convert objects to JSON  */
class JsonRequestBodyConverter<T : Any>(
  private val adapter: JsonAdapter<T>,
) : Converter<T, RequestBody> {

  companion object {
    @JvmField
    val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
  }

  /**
   * The adapter writes the value into a buffer, whose bytes become the body.
   */
  override fun convert(value: T) =
    Buffer().apply {
      JsonWriter.of(this).run {
        adapter.toJson(this, value)
      }
    }.readByteString().toRequestBody(MEDIA_TYPE)
}
