package app.ui.actions;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.MotionUtils;

import com.zentevo.analytics.ui.about.AboutFragment;

public final class VersionLongClickListener implements View.OnLongClickListener {
    public final AboutFragment this$0;

    public VersionLongClickListener(AboutFragment aboutFragment) {
        this.this$0 = aboutFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        LinearLayout linearLayout = this.this$0.binding.getRoot();
        String string = "Build 20260731.2006";
        MotionUtils.showNotice(linearLayout, string);
        return true;
    }
}
