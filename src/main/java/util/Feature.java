package util;

import android.content.Context;

import app.ui.FeatureSection;
import app.ui.RemoteConfigManager;

import java.util.Map;

/**
 * The feature gate: a screen is on unless the remote config's {@code features} map holds false
 * for its key. A missing key (or no config at all) means enabled.
 */
public final class Feature {

    public static final FeatureSection INSIGHTS = FeatureSection.INSIGHTS;
    public static final FeatureSection NUMBERS = FeatureSection.NUMBERS;
    public static final FeatureSection EVOLUTION = FeatureSection.EVOLUTION;
    public static final FeatureSection COMPARISON = FeatureSection.COMPARISON;

    private Feature() {
    }

    public static boolean isEnabled(Context context, FeatureSection section) {
        Map<String, Boolean> features = RemoteConfigManager.getRemoteConfig(context).getFeatures();
        // A config without a features map is treated like a missing key.
        Boolean enabled = features == null ? null : features.get(section.key);
        // Only an explicit false disables a screen; null and true both enable it.
        return enabled == null || enabled;
    }
}
