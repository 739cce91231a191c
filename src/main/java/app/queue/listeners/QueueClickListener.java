/*
 * Handles clicks on the unfollow queue screen, with one class serving many buttons and clickAction
 * choosing the branch. Branches read or change state on UnfollowQueueFragment, such as
 * setupQuantity, queueManager and pendingDoneUsername, then ask the fragment to switch step,
 * refresh or navigate. The setup quantity stays between 1 and the queue size. Saving writes it as
 * the daily limit before moving to verification. The fragment's queueManager and prefs are
 * late-initialised, so branches that use them throw if clicked before they are set.
 */
package app.queue.listeners;

import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.databinding.FragmentQueueBinding;
import settings.PreferencesHolder;
import app.ui.MotionUtils;
import app.ui.UnfollowQueue;
import androidx.appcompat.widget.PopupMenu;

import work.AvatarHelper;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.queue.UnfollowQueueFragment;

public final class QueueClickListener implements View.OnClickListener {
  /** Selects which of the fragment's buttons this listener serves. */
  public final int clickAction;
  public final UnfollowQueueFragment fragment;

  public QueueClickListener(UnfollowQueueFragment fragment, int clickAction) {
    this.clickAction = clickAction;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Values 0 to 13 map to fixed actions; any other value requests notification permission.
    switch (clickAction) {
      case 0: {
        UnfollowQueueFragment fragment = this.fragment;
        // Back from setup returns to the main step if setup was done today, and otherwise leaves
        // the screen.
        if (fragment.setupDoneToday) {
          fragment.showStep(QueueStep.MAIN);
        } else {
          AvatarHelper.findNavController(fragment).navigateUp();
        }
        return;
      }
      case 1: {
        UnfollowQueueFragment fragment = this.fragment;
        // The quantity never drops below 1; a click at 1 does nothing, not even the pulse.
        if (fragment.setupQuantity > 1) {
          fragment.setupQuantity--;
          fragment.updateSetupCounters();
          FragmentQueueBinding binding = fragment.binding;
          // Throws if the binding is null, for example once the fragment's view is gone.
          Intrinsics.checkNotNull(binding);
          TextView tvSetupQuantity = binding.tvSetupQuantity;
          Intrinsics.checkNotNullExpressionValue(tvSetupQuantity, "tvSetupQuantity");
          MotionUtils.pulseScale(tvSetupQuantity);
        }
        return;
      }
      case 2: {
        UnfollowQueueFragment fragment = this.fragment;
        UnfollowQueue queueManager = fragment.queueManager;
        if (queueManager == null) {
          Intrinsics.throwUninitializedPropertyAccessException("queueManager");
          throw null;
        }
        // The upper bound is the queue size but never less than 1. For example, with 3 names
        // queued and a quantity of 3, a further click does nothing; with an empty queue the
        // quantity stays at 1.
        int size = queueManager.getQueue().size();
        if (size < 1) {
          size = 1;
        }
        if (fragment.setupQuantity < size) {
          fragment.setupQuantity++;
          fragment.updateSetupCounters();
          FragmentQueueBinding binding = fragment.binding;
          Intrinsics.checkNotNull(binding);
          MotionUtils.pulseScale(binding.tvSetupQuantity);
        }
        return;
      }
      case 3: {
        UnfollowQueueFragment fragment = this.fragment;
        UnfollowQueue queueManager = fragment.queueManager;
        int setupQuantity;
        if (queueManager == null) {
          Intrinsics.throwUninitializedPropertyAccessException("queueManager");
          throw null;
        }
        setupQuantity = fragment.setupQuantity;
        SharedPreferences prefs = queueManager.prefs;
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        // Saved under daily_limit in the queue manager's preferences; apply writes asynchronously.
        editor.putInt("daily_limit", setupQuantity);
        editor.apply();
        PreferencesHolder preferencesHolder = fragment.prefs;
        if (preferencesHolder == null) {
          Intrinsics.throwUninitializedPropertyAccessException("prefs");
          throw null;
        }
        // The reminder alarm is rescheduled only when reminders are enabled.
        if (preferencesHolder.isReminderEnabled()) {
          fragment.scheduleReminderAlarm();
        }
        fragment.showStep(QueueStep.SETUP_VERIFY);
        return;
      }
      // Actions 4 and 5 both go back to choosing the quantity.
      case 4:
        this.fragment.showStep(QueueStep.SETUP_QUANTITY);
        return;
      case 5:
        this.fragment.showStep(QueueStep.SETUP_QUANTITY);
        return;
      case 6:
        this.fragment.showStep(QueueStep.MAIN);
        return;
      case 7:
        AvatarHelper.findNavController(this.fragment).navigateUp();
        return;
      case 8:
        this.fragment.showReminderTimePicker();
        return;
      case 9: {
        // The clicked view anchors the popup, so a null view throws here.
        Intrinsics.checkNotNull(view);
        UnfollowQueueFragment fragment = this.fragment;
        PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), view);
        Menu menu = popupMenu.getMenu();
        // Item ids 1 (edit limit) and 2 (clear) are the ids that QueueMenuItemListener checks.
        menu.add(0, 1, 0, fragment.getString(R.string.queue_menu_edit_limit));
        menu.add(0, 2, 1, fragment.getString(R.string.queue_menu_clear));
        popupMenu.setOnMenuItemClickListener(new QueueMenuItemListener(fragment));
        // Shows the popup unless it is already showing; an anchor view is required.
        popupMenu.show();
        return;
      }
      case 10: {
        UnfollowQueueFragment fragment = this.fragment;
        UnfollowQueue queueManager = fragment.queueManager;
        if (queueManager == null) {
          Intrinsics.throwUninitializedPropertyAccessException("queueManager");
          throw null;
        }
        // Marks the name that nextUsername returns as done; a null name does nothing.
        String username = queueManager.nextUsername();
        if (username != null) {
          fragment.markUsernameDone(username);
        }
        return;
      }
      case 11: {
        UnfollowQueueFragment fragment = this.fragment;
        UnfollowQueue queueManager = fragment.queueManager;
        if (queueManager == null) {
          Intrinsics.throwUninitializedPropertyAccessException("queueManager");
          throw null;
        }
        String username = queueManager.nextUsername();
        if (username != null) {
          UnfollowQueue queueManager2 = this.fragment.queueManager;
          if (queueManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queueManager");
            throw null;
          }
          // Moves the user to the end of the queue.
          List queue = CollectionsKt.toMutableList(queueManager2.getQueue());
          // Example: [a, b, c] with a becomes [b, c, a]. If the name is not in the list, nothing
          // moves, but the list is still saved and the UI refreshed.
          if (queue.remove(username)) {
            queue.add(username);
          }
          queueManager2.saveQueue(queue);
          this.fragment.refreshQueueUi();
        }
        return;
      }
      case 12: {
        UnfollowQueueFragment fragment = this.fragment;
        UnfollowQueue queueManager = fragment.queueManager;
        if (queueManager == null) {
          Intrinsics.throwUninitializedPropertyAccessException("queueManager");
          throw null;
        }
        String username = queueManager.nextUsername();
        if (username != null) {
          // pendingDoneUsername is set only when opening the profile returns true; nothing is
          // marked done here.
          if (MotionUtils.openInstagramProfile(this.fragment.requireContext(), username)) {
            this.fragment.pendingDoneUsername = username;
          }
        }
        return;
      }
      // Actions 13 and 8 both open the reminder time picker.
      case 13:
        this.fragment.showReminderTimePicker();
        return;
      default:
        this.fragment.requestNotificationPermission();
        return;
    }
  }
}
