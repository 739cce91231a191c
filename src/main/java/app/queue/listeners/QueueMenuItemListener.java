/*
 * Handles the queue screen's overflow menu and also acts as an activity result callback. Item 1
 * returns to quantity setup. Item 2 clears the queue: if the queue is already empty it shows a
 * snackbar, otherwise it shows a confirmation dialog whose positive button runs a
 * DialogActionListener with action 2. The result handler only refreshes the reminder text.
 */
package app.queue.listeners;

import android.view.MenuItem;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultCallback;
import app.databinding.FragmentQueueBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.widget.PopupMenu;
import app.ui.MotionUtils;
import app.ui.UnfollowQueue;
import app.ui.actions.DialogActionListener;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.queue.UnfollowQueueFragment;

public final class QueueMenuItemListener implements PopupMenu.OnMenuItemClickListener,
    ActivityResultCallback {
  public final UnfollowQueueFragment fragment;

  public QueueMenuItemListener(UnfollowQueueFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onActivityResult(Object obj) {
    // The cast throws if the result is not a Boolean; the value itself does not affect what
    // follows.
    Boolean result = (Boolean) obj;
    fragment.updateReminderText();
  }

  @Override
  public boolean onMenuItemClick(MenuItem menuItem) {
    // Returns false for ids other than 1 and 2, so the click is left unconsumed.
    int itemId = menuItem.getItemId();
    UnfollowQueueFragment fragment = this.fragment;
    if (itemId != 1) {
      if (itemId != 2) {
        return false;
      }
      UnfollowQueue queueManager = fragment.queueManager;
      if (queueManager == null) {
        // Throws when queueManager has not been initialised yet.
        Intrinsics.throwUninitializedPropertyAccessException("queueManager");
        throw null;
      } else if (queueManager.getQueue().isEmpty()) {
        FragmentQueueBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        FrameLayout root = binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        String message = fragment.getString(R.string.queue_already_empty);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        // Only a message is shown; no dialog is opened for an empty queue.
        MotionUtils.showSnackbar(root, message);
      } else {
        MaterialAlertDialogBuilder clearDialog = new MaterialAlertDialogBuilder(fragment.requireContext());
        clearDialog.setTitle(R.string.queue_clear_title);
        clearDialog.setMessage(R.string.queue_clear_message);
        // Cancel has no listener, so it only dismisses the dialog.
        clearDialog.setNegativeButton(android.R.string.cancel, null);
        // Clearing happens only when the user confirms, through a DialogActionListener built with
        // action 2 and this fragment.
        clearDialog.setPositiveButton(R.string.queue_menu_clear, new DialogActionListener(2, fragment));
        clearDialog.show();
      }
    } else {
      fragment.showStep(QueueStep.SETUP_QUANTITY);
    }
    // Both handled ids report the click as consumed.
    return true;
  }
}
