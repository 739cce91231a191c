/*
 * Builds, once at class load, a table from each AccountHistoryType ordinal to a fixed case number
 * from 1 to 5, so switches on that enum can branch on an int.
 */
package security;

import com.zentevo.analytics.data.model.AccountHistoryType;

public abstract class AccountHistoryTypeMap {

    // ordinal of each AccountHistoryType mapped to its switch case number
    public static final int[] $SwitchMap$com$zentevo$analytics$data$model$AccountHistoryType;

    static {
        // Sized to the enum's constant count; any constant not listed keeps 0.
        int[] mapping = new int[AccountHistoryType.values().length];
        // Each entry catches NoSuchFieldError, so a constant missing at run time leaves its slot 0
        // instead of failing class setup.
        try {
            mapping[AccountHistoryType.PASSWORD_CHANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AccountHistoryType.PRIVACY_CHANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AccountHistoryType.STATUS_CHANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AccountHistoryType.SIGNUP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AccountHistoryType.PROFILE_EDIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zentevo$analytics$data$model$AccountHistoryType = mapping;
    }
}
