/*
 * When run, shows a tooltip popup above an anchor view. It inflates the tooltip layout, sets the
 * message, and builds a focusable PopupWindow 280 dp wide whose dismissal goes to
 * TooltipDismissListener, which stores the id as seen. It measures the popup by hand to learn its
 * height before showing, then places it above the anchor with an 8 dp gap. If the anchor is no
 * longer attached when this runs, nothing is shown and nothing is recorded.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentevo.analytics.R;

import settings.PreferencesHolder;

public final class TooltipShowRunnable implements Runnable {

    public final View anchor;
    public final Context context;
    public final String message;
    public final PreferencesHolder prefsHolder;
    public final String tooltipId;

    public TooltipShowRunnable(
            View anchor,
            Context context,
            String message,
            PreferencesHolder prefsHolder,
            String tooltipId) {
        this.anchor = anchor;
        this.context = context;
        this.message = message;
        this.prefsHolder = prefsHolder;
        this.tooltipId = tooltipId;
    }

    @Override
    public void run() {
        // A PopupWindow needs the anchor's window, so a detached anchor, for example one removed
        // before a delayed post ran, makes this return early.
        if (!anchor.isAttachedToWindow()) return;

        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, the root's layout params are not applied; the popup's size comes
        // from the PopupWindow instead.
        View popupView = inflater.inflate(R.layout.popup_tooltip, null);
        ((TextView) popupView.findViewById(R.id.tvTooltipMessage)).setText(message);

        int widthPx = (int) (280 * context.getResources().getDisplayMetrics().density);
        // Focusable (last argument true), so the popup takes touches and Back dismisses it.
        // Outside-touchable plus a non-null background also lets a touch outside dismiss it.
        PopupWindow popup = new PopupWindow(popupView, widthPx, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popup.setOnDismissListener(new TooltipDismissListener(this.prefsHolder, this.tooltipId));

        popupView
                .findViewById(R.id.btnTooltipGotIt)
                .setOnClickListener(v -> popup.dismiss());

        // The popup has not been laid out yet, so it is measured here: width EXACTLY 280 dp and
        // height UNSPECIFIED give the wrapped content height.
        popupView.measure(
                View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int marginBottomPx =
                (int) (8 * context.getResources().getDisplayMetrics().density);
        int anchorH = anchor.getHeight();
        int popupH = popupView.getMeasuredHeight();

        // showAsDropDown places the popup below the anchor by default. A y offset of −(anchor
        // height + popup height + margin) lifts it above the anchor with an 8 dp gap. Example:
        // anchor 120 px, popup 200 px and margin 21 px at density 2.625 give an offset of −341.
        popup.showAsDropDown(anchor, 0, -(anchorH + popupH + marginBottomPx));
    }
}
