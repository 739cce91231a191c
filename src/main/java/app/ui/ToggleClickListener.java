/*
 * Routes clicks to a PlusXToggle: mode 0 always toggles, and any other mode only collapses an
 * expanded toggle.
 */
package app.ui;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {

    public final PlusXToggle owner;
    public final int mode; // 0 = icónico, 1 = scrim

    public ToggleClickListener(PlusXToggle owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                owner.toggle();
                break;
            default:
                // A click while collapsed, including during the details fade-out, does nothing.
                if (owner.expanded) owner.toggle();
                break;
        }
    }
}
