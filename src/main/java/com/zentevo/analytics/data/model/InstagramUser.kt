/*
 * Stores an account username with a timestamp that defaults to zero.
 */
package com.zentevo.analytics.data.model

import androidx.annotation.Keep

@Keep
data class InstagramUser(
    val username: String,
    val timestamp: Long = 0L,
) {
    /**
     * Inserts the username verbatim into the profile address, without encoding.
     */
    val profileUrl: String
        get() = "https://www.instagram.com/$username/"
}
