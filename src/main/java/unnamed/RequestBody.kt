package unnamed

import java.io.IOException
import okhttp3.MediaType
import okio.BufferedSink

/**
 * Subclasses supply the media type and the bytes. The length reports unknown (-1) unless
 * overridden.
 */
abstract class RequestBody {
    /** Returns the media type of this body. */
    abstract fun getContentType(): MediaType?

    /**
     * Returns the number of bytes that [writeTo] writes to `sink`,
     * or -1 if that count is unknown.
     */
    @Throws(IOException::class)
    open fun getContentLength(): Long = -1L

    /** Writes the content of this body to `sink`.  */
    @Throws(IOException::class)
    abstract fun writeTo(sink: BufferedSink)

    companion object {
    }
}
