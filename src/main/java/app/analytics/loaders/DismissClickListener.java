/*
 * Closes the dialog given at construction when its view is clicked. Kinds 0, 1, 2 and any other
 * value all run the same dismiss, so the kind changes no behaviour.
 */
package app.analytics.loaders;

import android.view.View;

public final class DismissClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final android.app.Dialog dialog;

    public DismissClickListener(android.app.Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: dialog.dismiss();
                break;
            case 1: dialog.dismiss();
                break;
            case 2: dialog.dismiss();
                break;
            default: dialog.dismiss();
        }
    }
}
