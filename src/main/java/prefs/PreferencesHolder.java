package prefs;

import android.content.Context;

/** The "studio_analytics_prefs" holder of {@link settings.PreferencesHolder} under this package's name. */
public final class PreferencesHolder extends app.prefs.PreferencesHolder {

    public PreferencesHolder(Context context) {
        super(context);
    }
}
