/*
 * Holds one notice parsed from JSON by Moshi; type is a nullable Int, and link and html_url are
 * separate optional strings.
 */
package com.velvevio.base.api.model

import com.squareup.moshi.Json

data class Notice(
    @field:Json(name = "id") val id: Int?,
    @field:Json(name = "type") val type: Int?,
    @field:Json(name = "title") val title: String?,
    @field:Json(name = "message") val message: String?,
    @field:Json(name = "link_title") val linkTitle: String?,
    @field:Json(name = "link") val link: String?,
    @field:Json(name = "html_url") val htmlUrl: String?
)
