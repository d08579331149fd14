package unnamed

import okhttp3.Request
import okhttp3.Response

class CacheabilityChecker(val request: Request?, val response: Response?) {

    companion object {

        /**
         * Returns whether the response may be stored, judged by its status code and the
         * cache directives of the response and the request.
         */
        @JvmStatic
        fun isCacheable(response: Response, request: Request): Boolean {
            when (response.code) {
                // These codes may be stored by default; any other status returns false at once.
                200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {
                    // These codes can be cached unless headers forbid it.
                }
                302, 307 -> {
                    // Redirects are cached only with an Expires header or explicit cache directives.
                    if (response.header("Expires") == null && response.cacheControl.maxAgeSeconds == -1 &&
                            !response.cacheControl.isPublic && !response.cacheControl.isPrivate) {
                        return false
                    }
                }
                else -> return false
            }

            // Either side's no-store directive blocks storage, even for the codes above.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }
    }
}
