/*
 * Five kinds of account-history event, from password changes to sign-ups and profile edits.
 */
package com.zentevo.analytics.data.model;

public enum AccountHistoryType {
    PASSWORD_CHANGE,
    PRIVACY_CHANGE,
    STATUS_CHANGE,
    SIGNUP,
    PROFILE_EDIT
}
