/*
 * Holds the app configuration read from JSON by Moshi, with every field nullable.
 */
package com.velvevio.base.api.model

import com.squareup.moshi.Json

data class AppConfigData(
    @field:Json(name = "in_review") val inReview: Boolean?,
    @field:Json(name = "notice") val notice: Notice?,
    @field:Json(name = "install_error_desc") val installErrorDesc: String?
)
