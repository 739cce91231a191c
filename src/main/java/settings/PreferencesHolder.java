package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's "studio_analytics_prefs" file. Callers read it under several field names; all four
 * hold the same SharedPreferences.
 */
public final class PreferencesHolder {

    public static final String FILE_NAME = "studio_analytics_prefs";

    public final SharedPreferences preferences;
    public final SharedPreferences prefs;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences value;

    public PreferencesHolder(Context context) {
        // Every holder opens the same private file by name, so values written through one holder
        // are seen by all.
        SharedPreferences shared = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        this.preferences = shared;
        this.prefs = shared;
        this.sharedPreferences = shared;
        this.value = shared;
    }

    /** Off until the user switches the queue reminder on, as in the reminder receivers. */
    public final boolean isReminderEnabled() {
        // Key and default must stay in step with every other reader of this flag.
        return preferences.getBoolean("queue_reminder_enabled", false);
    }
}
