package support;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevo.analytics.R;

/** View binding of item_fab_menu: one labelled entry of the results FAB menu. */
public final class FabItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView label;

    public FabItemBinding(LinearLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks up the icon first and the label second. id moves on only after the icon is found, so
     * the exception names the first required view that is absent.
     */
    public static FabItemBinding bind(View view) {
        int id = R.id.fabItemIcon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.fabItemLabel;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label != null) {
                // The cast requires the layout's root to be a LinearLayout.
                return new FabItemBinding((LinearLayout) view, icon, label);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
