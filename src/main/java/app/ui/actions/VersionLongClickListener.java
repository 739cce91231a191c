/*
 * Shows a fixed build label as a notice on the about screen's root view when the version entry is
 * long-pressed.
 */
package app.ui.actions;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.MotionUtils;

import com.zentevo.analytics.ui.about.AboutFragment;

public final class VersionLongClickListener implements View.OnLongClickListener {
    public final AboutFragment fragment;

    public VersionLongClickListener(AboutFragment aboutFragment) {
        this.fragment = aboutFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        LinearLayout linearLayout = this.fragment.binding.getRoot();
        String string = "Build 20260731.2006";
        MotionUtils.showNotice(linearLayout, string);
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
