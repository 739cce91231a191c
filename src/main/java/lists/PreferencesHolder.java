package lists;

import android.content.Context;

/** The "studio_analytics_prefs" holder of {@link settings.PreferencesHolder} under this package's name. */
public final class PreferencesHolder extends settings.PreferencesHolder {

    public PreferencesHolder(Context context) {
        super(context);
    }
}
