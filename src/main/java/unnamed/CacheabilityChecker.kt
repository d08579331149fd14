package unnamed

class CacheabilityChecker(val request: o51?, val response: s51?) {

    companion object {

        /**
         * Returns whether the response may be stored, judged by its status code and the
         * cache directives of the response and the request.
         */
        @JvmStatic
        fun isCacheable(response: s51, request: o51): Boolean {
            when (response.o) {
                // These codes may be stored by default; any other status returns false at once.
                200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {
                    // These codes can be cached unless headers forbid it.
                }
                302, 307 -> {
                    // Redirects are cached only with an Expires header or explicit cache directives.
                    if (s51.b(response, "Expires", null, 2) == null && response.a().c == -1 &&
                            !response.a().f && !response.a().e) {
                        return false
                    }
                }
                else -> return false
            }

            // Either side's b flag blocks storage, even for the codes above.
            return !response.a().b && !request.a().b
        }
    }
}
