/*
 * Attaches the send handler to the about screen's feedback dialog once the dialog is shown, and
 * passes on the input field, fragment and progress bar that it holds.
 */
package app.ui.actions;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.zentevo.analytics.ui.about.AboutFragment;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog $dialog;
    public final TextInputEditText $input;
    public final AboutFragment this$0;
    public final ProgressBar $progress;

    public DialogShowListener(AlertDialog dialog, TextInputEditText textInputEditText, AboutFragment aboutFragment, ProgressBar progressBar) {
        this.$dialog = dialog;
        this.$input = textInputEditText;
        this.this$0 = aboutFragment;
        this.$progress = progressBar;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = this.$dialog;
        // getButton(-1) gives the positive button, which exists only after the dialog is shown, so
        // the handler is attached here; a click listener set directly on the button replaces the
        // default one, which would otherwise close the dialog on every tap.
        Button button = dialog.getButton(-1);
        button.setOnClickListener(new FeedbackSendClickListener(this.$input, this.this$0, button, dialog, this.$progress));
    }
}
