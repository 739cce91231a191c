/*
 * Reacts to the two reminder switches on the queue screen. Every branch stores
 * queue_reminder_enabled, schedules or cancels the reminder, shows or hides reminderContainer,
 * sets the other switch to match and refreshes the reminder text. switchType 0 updates
 * reminderSwitch and any other value updates notificationSwitch. The fragment's ignoreSwitchEvents
 * flag stops the mirrored change from running the whole sequence a second time.
 */
package app.queue.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.FragmentQueueBinding;
import settings.PreferencesHolder;
import reminder.ReminderScheduler;
import app.ui.MotionUtils;

import com.zentevo.analytics.ui.queue.UnfollowQueueFragment;
import com.google.android.material.materialswitch.MaterialSwitch;

public final class QueueSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final int switchType;
  public final UnfollowQueueFragment fragment;

  public QueueSwitchListener(UnfollowQueueFragment fragment, int switchType) {
    this.switchType = switchType;
    this.fragment = fragment;
  }

  @Override
  public final void onCheckedChanged(CompoundButton switchView, boolean isChecked) {
    switch (switchType) {
      case 0: {
        Intrinsics.checkNotNullParameter(switchView, "switchView");
        UnfollowQueueFragment fragment = this.fragment;
        // Returns with no effect while the fragment is setting a switch from code.
        if (!fragment.ignoreSwitchEvents) {
          MotionUtils.bounceScaleUp(switchView);
          PreferencesHolder preferencesHolder = fragment.prefs;
          if (preferencesHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
          }
          SharedPreferences prefs = preferencesHolder.sharedPreferences;
          Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
          SharedPreferences.Editor editor = prefs.edit();
          // Both branches write this same key; apply writes asynchronously.
          editor.putBoolean("queue_reminder_enabled", isChecked);
          editor.apply();
          if (isChecked) {
            // Enabling requests notification permission and schedules the alarm in the same call;
            // the outcome of the permission request is not checked here.
            fragment.requestNotificationPermission();
            fragment.scheduleReminderAlarm();
          } else {
            // Disabling cancels the scheduled reminder through ReminderScheduler.
            ReminderScheduler.cancel(fragment.requireContext());
          }
          FragmentQueueBinding binding = fragment.binding;
          Intrinsics.checkNotNull(binding);
          // 0 and 8 are View.VISIBLE and View.GONE.
          binding.reminderContainer.setVisibility(isChecked ? 0 : 8);
          FragmentQueueBinding switchBinding = fragment.binding;
          Intrinsics.checkNotNull(switchBinding);
          MaterialSwitch reminderSwitch = switchBinding.reminderSwitch;
          // Keeps the other switch in step without handling its change event.
          if (reminderSwitch.isChecked() != isChecked) {
            fragment.ignoreSwitchEvents = true;
            reminderSwitch.setChecked(isChecked);
            // The flag is cleared right after setChecked, which runs the other switch's listener
            // synchronously while the flag is still true.
            fragment.ignoreSwitchEvents = false;
          }
          fragment.updateReminderText();
        }
        return;
      }
      default: {
        // Same steps as case 0, but it mirrors to notificationSwitch and sets the container's
        // visibility after mirroring.
        Intrinsics.checkNotNullParameter(switchView, "switchView");
        UnfollowQueueFragment fragment = this.fragment;
        if (!fragment.ignoreSwitchEvents) {
          MotionUtils.bounceScaleUp(switchView);
          PreferencesHolder preferencesHolder = fragment.prefs;
          if (preferencesHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
          }
          SharedPreferences prefs = preferencesHolder.sharedPreferences;
          Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
          SharedPreferences.Editor editor = prefs.edit();
          editor.putBoolean("queue_reminder_enabled", isChecked);
          editor.apply();
          if (isChecked) {
            fragment.requestNotificationPermission();
            fragment.scheduleReminderAlarm();
          } else {
            ReminderScheduler.cancel(fragment.requireContext());
          }
          FragmentQueueBinding binding = fragment.binding;
          Intrinsics.checkNotNull(binding);
          MaterialSwitch notificationSwitch = binding.notificationSwitch;
          // Keeps the other switch in step without handling its change event.
          if (notificationSwitch.isChecked() != isChecked) {
            fragment.ignoreSwitchEvents = true;
            notificationSwitch.setChecked(isChecked);
            // Cleared right after setChecked, so only the listener call made inside it is skipped.
            fragment.ignoreSwitchEvents = false;
          }
          FragmentQueueBinding containerBinding = fragment.binding;
          Intrinsics.checkNotNull(containerBinding);
          // Visible when checked, gone (8) when unchecked.
          int i = 0;
          if (!isChecked) {
            i = 8;
          }
          containerBinding.reminderContainer.setVisibility(i);
          fragment.updateReminderText();
        }
        return;
      }
    }
  }
}
