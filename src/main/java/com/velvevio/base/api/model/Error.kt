/*
 * Models an error body parsed from JSON by Moshi, and keeps fixed numeric codes and a default
 * message as compile-time constants.
 */
package com.velvevio.base.api.model

import com.squareup.moshi.Json

data class Error(
    @field:Json(name = "error_code") val errorCode: Int?,
    @field:Json(name = "message") val message: String?,
    @field:Json(name = "update_url") val updateUrl: String?,
    @field:Json(name = "is_update_in_app") val isUpdateInApp: Boolean?
) {
    companion object {
        /**
         * 401, 400 and 503 equal standard HTTP status codes, while 999 lies outside the HTTP
         * range.
         */
        const val AUTHORIZE_ERROR_CODE = 401

        const val HTTP_CUSTOM_ERROR_CODE = 400

        const val MAINTENANCE_ERROR_CODE = 503

        const val FORCE_UPDATE_ERROR_CODE = 526

        const val COMMON_ERROR_CODE = 999
        const val COMMON_ERROR_MESSAGE = "Network or Server have some error.\nPlease retry later!"
    }
}
