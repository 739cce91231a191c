package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevo.analytics.R;
import com.zentevo.analytics.util.CheckDrawView;

/** View binding of res/layout/fragment_lock.xml. */
public final class FragmentLockBinding implements ViewBinding {

    public final FrameLayout root;
    public final FrameLayout container;
    public final ImageView icon;
    public final CheckDrawView checkView;

    public FragmentLockBinding(FrameLayout root, FrameLayout container, ImageView icon, CheckDrawView checkView) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        this.checkView = checkView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The view is inflated unattached so bind receives the layout root rather than the parent.
     * attachToParent true requires a non-null parent.
     */
    public static FragmentLockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_lock, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id always holds the last id tried, so the exception names the first absent view in the order
     * container, icon, checkView. The root itself is cast to FrameLayout.
     */
    public static FragmentLockBinding bind(View view) {
        int id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.checkView;
                CheckDrawView checkView = ViewBindings.findChildViewById(view, id);
                if (checkView != null) {
                    return new FragmentLockBinding((FrameLayout) view, container, icon, checkView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
