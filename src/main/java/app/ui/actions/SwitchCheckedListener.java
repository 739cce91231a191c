/*
 * Handles the about screen's two settings switches, and the constructor that is called picks the
 * action: the argument order (PreferencesHolder, AboutFragment) gives action 0 for the monthly
 * reminder, and (AboutFragment, PreferencesHolder) gives action 1 for the biometric lock. Both
 * actions write a boolean to the SharedPreferences in target.value. The reminder action also
 * schedules or cancels background work by name.
 */
package app.ui.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.biometric.BiometricManager;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.ui.MotionUtils;

import com.zentevo.analytics.R;
import com.zentevo.analytics.notifications.MonthlyReminderWorker;
import com.zentevo.analytics.ui.about.AboutFragment;

import java.util.concurrent.TimeUnit;

import settings.PreferencesHolder;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only the constructors set this, to 0 or 1; the default branch handles 1.
     */
    public final int action;
    public final AboutFragment fragment;
    public final PreferencesHolder target;

    public SwitchCheckedListener(AboutFragment aboutFragment, PreferencesHolder target) {
        this.action = 1;
        this.fragment = aboutFragment;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            case 0 -> {
                MotionUtils.toggleFeedback(compoundButton);
                SharedPreferences sharedPreferences = this.target.value;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("notifications_enabled", isChecked);
                editor.apply();
                AboutFragment aboutFragment = this.fragment;
                if (isChecked) {
                    TimeUnit timeUnit = TimeUnit.DAYS;
                    // This is a 30-day periodic request under the unique name monthly_reminder.
                    // KEEP leaves a request that is already scheduled unchanged, so turning the
                    // switch on again does not restart its timing. Turning it off cancels by the
                    // same name.
                    PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(MonthlyReminderWorker.class, 30L, timeUnit).build();
                    WorkManager.getInstance(aboutFragment.requireContext())
                            .enqueueUniquePeriodicWork("monthly_reminder", ExistingPeriodicWorkPolicy.KEEP, request);
                } else {
                    WorkManager.getInstance(aboutFragment.requireContext()).cancelUniqueWork("monthly_reminder");
                }
            }
            default -> {
                // Only turning the lock on is checked; turning it off is always saved.
                if (isChecked) {
                    AboutFragment aboutFragment = this.fragment;
                    Context context = aboutFragment.requireContext();
                    // Strong biometrics or the device credential must be usable
                    int status = BiometricManager.from(context).canAuthenticate(
                            BiometricManager.Authenticators.BIOMETRIC_STRONG
                                    | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
                    // If neither strong biometrics nor a device credential can be used, the method
                    // returns before saving. setChecked(false) calls this listener again with
                    // isChecked false, and that call takes the save path and stores false.
                    if (status != BiometricManager.BIOMETRIC_SUCCESS) {
                        compoundButton.setChecked(false);
                        LinearLayout linearLayout = aboutFragment.binding.getRoot();
                        String string = aboutFragment.getString(R.string.biometric_unavailable);
                        MotionUtils.showNotice(linearLayout, string);
                        return;
                    }
                }
                MotionUtils.toggleFeedback(compoundButton);
                SharedPreferences sharedPreferences = this.target.value;
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("biometric_lock_enabled", isChecked);
                editor.apply();
            }
        }
    }

    public SwitchCheckedListener(PreferencesHolder target, AboutFragment aboutFragment) {
        this.action = 0;
        this.target = target;
        this.fragment = aboutFragment;
    }
}
