/*
 * Bundles a container layout with its icon, progress bar and label, so they can be passed around
 * and updated together.
 */
package analysis;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class AnalysisViews {
    public final LinearLayout root;
    public final ImageView icon;
    public final ProgressBar progress;
    public final TextView label;

    public AnalysisViews(LinearLayout linearLayout, ImageView imageView, ProgressBar progressBar, TextView textView) {
        this.root = linearLayout;
        this.icon = imageView;
        this.progress = progressBar;
        this.label = textView;
    }
}
