/*
 * Reads the feedback text from the dialog and rejects it if it is blank; otherwise it locks the
 * dialog and starts a coroutine that sends the text. The coroutine runs in the lifecycle scope of
 * the fragment's view, so it is cancelled when that view is destroyed.
 */
package app.ui.actions;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.about.AboutFragment;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.text.StringsKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FeedbackSendClickListener implements View.OnClickListener {
    public final TextInputEditText $input;
    public final AboutFragment this$0;
    public final Button $fdBtn;
    public final AlertDialog $dialog;
    public final ProgressBar $progress;

    public FeedbackSendClickListener(TextInputEditText textInputEditText, AboutFragment aboutFragment, Button button, AlertDialog dialog, ProgressBar progressBar) {
        this.$input = textInputEditText;
        this.this$0 = aboutFragment;
        this.$fdBtn = button;
        this.$dialog = dialog;
        this.$progress = progressBar;
    }

    @Override
    public final void onClick(View view) {
        TextInputEditText input = this.$input;
        Editable text = input.getText();
        String raw;
        String trimmed;
        // A null Editable gives null, which then becomes ""; text made only of whitespace, such as
        // "   ", trims to "" and is rejected the same way.
        if (text != null && (raw = text.toString()) != null) {
            trimmed = StringsKt.trim((CharSequence) raw).toString();
        } else {
            trimmed = null;
        }
        String message = trimmed == null ? "" : trimmed;
        AboutFragment fragment = this.this$0;
        if (message.length() == 0) {
            input.setError(fragment.getString(R.string.feedback_empty_error));
            return;
        }
        Button sendButton = this.$fdBtn;
        // Both buttons are disabled and the progress bar is made visible (0 is View.VISIBLE)
        // before the launch, so a second tap cannot start a duplicate send; FeedbackSendTask
        // receives the send button, the dialog and the progress bar.
        sendButton.setEnabled(false);
        AlertDialog dialog = this.$dialog;
        dialog.getButton(-2).setEnabled(false);
        ProgressBar progress = this.$progress;
        progress.setVisibility(0);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new FeedbackSendTask(message, fragment, progress, dialog, sendButton, null));
    }
}
