/*
 * When the popup is dismissed, records in preferences that this tooltip has been seen, under the
 * key "tooltip_seen_" plus its id.
 */
package app.ui;

import android.widget.PopupWindow;

import settings.PreferencesHolder;

public final class TooltipDismissListener implements PopupWindow.OnDismissListener {

    public final PreferencesHolder     prefsHolder;
    public final String     tooltipId;

    public TooltipDismissListener(
            PreferencesHolder  prefsHolder,
            String tooltipId) {
        this.prefsHolder = prefsHolder;
        this.tooltipId     = tooltipId;
    }

    @Override
    public void onDismiss() {
        var prefs =
                        this.prefsHolder.prefs;
        // apply() writes asynchronously without blocking the UI thread. Any dismissal route
        // (button, outside touch or Back) marks the tooltip seen.
        final var  editor = prefs.edit();
        editor.putBoolean("tooltip_seen_" + this.tooltipId, true);
        editor.apply();
    }
}
