package app.prefs;

import android.content.Context;

/**
 * The "studio_analytics_prefs" holder of {@link settings.PreferencesHolder} under this package's name.
 * Left open: prefs.PreferencesHolder extends it, so UnfollowQueueFragment.prefs can be read as either.
 */
public class PreferencesHolder extends storage.PreferencesHolder {

    public PreferencesHolder(Context context) {
        super(context);
    }
}
