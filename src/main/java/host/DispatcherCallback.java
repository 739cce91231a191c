package host;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.FragmentQueueBinding;
import app.queue.listeners.QueueStep;

import com.zentevo.analytics.ui.queue.UnfollowQueueFragment;

/**
 * Back on the queue screen (kind 4) does what the visible step's back button does: the check step
 * returns to the quantity step, the quantity step returns to the main step once setup was done
 * today, and otherwise the screen is left.
 */
public final class DispatcherCallback extends OnBackPressedCallback {
    public final int kind;
    public final UnfollowQueueFragment fragment;

    public DispatcherCallback(int kind, UnfollowQueueFragment fragment) {
        // Enabled from the start, so every back press on this screen goes through this callback.
        super(true);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        FragmentQueueBinding binding = fragment.binding;
        // Step 2 is checked first, so it wins if both steps were ever visible at once.
        if (binding != null && binding.layoutSetupStep2.getVisibility() == View.VISIBLE) {
            fragment.showStep(QueueStep.SETUP_QUANTITY);
        } else if (binding != null && binding.layoutSetupStep1.getVisibility() == View.VISIBLE
                && fragment.setupDoneToday) {
            fragment.showStep(QueueStep.MAIN);
        } else {
            // Also reached when the binding is null, so back still works after the view is gone.
            NavHostFragment.findNavController(fragment).navigateUp();
        }
    }
}
