/*
 * Holds remote settings that Gson parses from snake_case keys. Every property has a default, so
 * FALLBACK has latest version code 1, version name "1.0.0", a daily queue limit of 20, no banner
 * and no feature flags.
 */
package com.zentevo.analytics.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RemoteConfig(
    @field:SerializedName("schema_version") val schemaVersion: Int = 1,
    @field:SerializedName("min_app_version") val minAppVersion: Int = 1,
    @field:SerializedName("queue_daily_limit_recommended") val queueDailyLimitRecommended: Int = 20,
    @field:SerializedName("maintenance_banner") val maintenanceBanner: String? = null,
    @field:SerializedName("latest_version_code") val latestVersionCode: Int = 1,
    @field:SerializedName("latest_version_name") val latestVersionName: String = "1.0.0",
    @field:SerializedName("features") val features: Map<String, Boolean> = emptyMap()
) {
    companion object {
        val FALLBACK = RemoteConfig()
    }
}
