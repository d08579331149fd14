/*
 * Describes one app listing parsed from JSON by Moshi, where each Json annotation maps a
 * snake_case key to a property.
 */
package com.velvevio.base.api.model

import com.squareup.moshi.Json

/**
 * Every parsed field is a nullable val, so an absent key leaves it null; only action is a mutable
 * non-null Int without a Json name.
 */
data class AppData(
    @field:Json(name = "id") val id: Int?,
    @field:Json(name = "package_name") val packageName: String?,
    @field:Json(name = "name") val name: String?,
    @field:Json(name = "icon_url") val iconUrl: String?,
    @field:Json(name = "feature_graphic_url") val featureGraphicUrl: String?,
    @field:Json(name = "description") val description: String?,
    @field:Json(name = "change_log") val changeLog: String?,
    @field:Json(name = "latest_version_code") val latestVersionCode: Int?,
    @field:Json(name = "latest_version_name") val latestVersionName: String?,
    @field:Json(name = "size") val size: String?,
    @field:Json(name = "updated_at") val updatedAt: String?,
    @field:Json(name = "download_url") val downloadUrl: String?,
    @field:Json(name = "screen_images") val screenImages: List<String>?,
    var action: Int
) {

    /**
     * Three distinct compile-time Int codes, 1 to 3.
     */
    companion object {
        const val APP_ACTION_OPEN = 1
        const val APP_ACTION_INSTALL = 2
        const val APP_ACTION_UPDATE = 3
    }
}
