/*
 * Sets up an alert dialog's buttons when the dialog is shown. Case 0 turns the neutral button of a
 * multi-choice dialog into a select-all toggle whose label follows the shared checked array. Any
 * other case disables the positive button, gives it a ClickHandler that carries the supplied
 * action, and starts a ConfirmCountdownTimer on that button.
 */
package app.results;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.results.ResultsFragment;

import app.analytics.loaders.ClickHandler;
import app.ui.ConfirmCountdownTimer;

import kotlin.jvm.functions.Function0;
import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final Object extra;
    public final int caseIndex;
    public final AlertDialog dialog;
    public final Object payload;

    public DialogShowListener(AlertDialog dialog, Object payload, Object extra, int i) {
        this.caseIndex = i;
        this.dialog = dialog;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.caseIndex) {
            case 0:
                ResultsFragment fragment = (ResultsFragment) payload;
                boolean[] checked = (boolean[]) extra;
                AlertDialog selectDialog = this.dialog;
                // The neutral button is used here for select all.
                Button selectAllButton = selectDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                // The label starts as deselect-all only when every entry is already checked; an
                // empty array counts as all selected.
                boolean allSelected = true;
                for (boolean b : checked) {
                    if (!b) {
                        allSelected = false;
                        break;
                    }
                }
                selectAllButton.setText(fragment.getString(allSelected ? R.string.results_add_all_famous_deselect_all : R.string.results_add_all_famous_select_all));
                // SelectAllListener gets the same checked array and button, so it can flip every
                // entry and relabel the button on each press.
                selectAllButton.setOnClickListener(new SelectAllListener(checked, selectDialog, selectAllButton, fragment));
                break;
            default:
                // For any case other than 0, payload must be a Function0 and extra a Context, in
                // that order, or these casts throw; UserActionHandler case 2 passes them this way.
                Function0 action = (Function0) payload;
                Context context = (Context) extra;
                AlertDialog confirmDialog = this.dialog;
                // Keep the confirm button disabled until the countdown finishes
                Button button = confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                button.setEnabled(false);
                button.setOnClickListener(new ClickHandler(confirmDialog, 8, action));
                ConfirmCountdownTimer timer = new ConfirmCountdownTimer(button, context);
                timer.start();
        }
    }
}
