/*
 * Pairs a tag name with its count as a plain value holder.
 */
package com.zentevo.analytics.data.model

import androidx.annotation.Keep

@Keep
data class TagCount(val name: String, val count: Int)
