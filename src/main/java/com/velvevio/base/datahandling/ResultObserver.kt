package com.velvevio.base.datahandling

import com.velvevio.base.api.model.Error
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.HttpException
import unnamed.createMoshi

/**
 * Receives one API result; a failure arrives as the API's Error.
 */
abstract class ResultObserver : DisposableSingleObserver<Any>() {
    abstract fun onError(err: Error)

    override fun onError(e: Throwable) {
        onError(toError(e))
    }

    /**
     * An HTTP error whose body is the API's error JSON gives that Error, with the HTTP status when
     * the body has no error_code; any other failure is the common error.
     */
    private fun toError(e: Throwable): Error {
        val apiError = (e as? HttpException)?.let { httpError ->
            val body = httpError.response()?.errorBody()?.string()
            val error = try {
                // A body that is not the error JSON, such as an HTML gateway page, throws here and
                // ends as the common error.
                body?.let { createMoshi().adapter(Error::class.java).fromJson(it) }
            } catch (ignored: Exception) {
                null
            }
            // A body error_code wins; {"message":"Down"} with status 503 gives Error(503, "Down",
            // null, null).
            error?.copy(errorCode = error.errorCode ?: httpError.code())
        }
        return apiError ?: Error(Error.COMMON_ERROR_CODE, Error.COMMON_ERROR_MESSAGE, null, null)
    }
}
