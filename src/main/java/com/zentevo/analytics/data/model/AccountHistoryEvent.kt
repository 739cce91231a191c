package com.zentevo.analytics.data.model

import androidx.annotation.Keep

/**
 * One entry of the account history (password, privacy, status, signup, profile edit). [detail]
 * holds the entry's own text where the export gives one, and is empty otherwise.
 */
@Keep
data class AccountHistoryEvent @JvmOverloads constructor(
    val timestamp: Long,
    val type: AccountHistoryType,
    val detail: String = "",
)
