package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevo.analytics.R;

/** View binding of res/layout/fragment_security.xml. */
public final class FragmentSecurityBinding implements ViewBinding {

    /**
     * The layout's root. bind casts the inflated root to LinearLayout, so the layout must keep
     * that root type.
     */
    public final LinearLayout rootView;
    public final ImageButton btnBack;
    public final LinearLayout header;
    public final LinearLayout layoutEmpty;
    public final RecyclerView recyclerView;
    public final TextView tvTotalLogins;
    public final TextView tvTotalLogouts;
    public final TextView tvUniqueDevices;
    public final TextView tvUniqueIPs;

    public FragmentSecurityBinding(LinearLayout rootView, ImageButton btnBack, LinearLayout header, LinearLayout layoutEmpty, RecyclerView recyclerView, TextView tvTotalLogins, TextView tvTotalLogouts, TextView tvUniqueDevices, TextView tvUniqueIPs) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.header = header;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.tvTotalLogins = tvTotalLogins;
        this.tvTotalLogouts = tvTotalLogouts;
        this.tvUniqueDevices = tvUniqueDevices;
        this.tvUniqueIPs = tvUniqueIPs;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSecurityBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    public static FragmentSecurityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that bind receives the layout's own root. It is added to
        // parent afterwards, only when asked.
        View root = inflater.inflate(R.layout.fragment_security, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSecurityBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the first missing view
        // in field order.
        missingId: {
            id = R.id.btnBack;
            // The lookup searches the views below rootView and returns null when the id is absent.
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.layoutEmpty;
            LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tvTotalLogins;
            TextView tvTotalLogins = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalLogins == null) {
                break missingId;
            }
            id = R.id.tvTotalLogouts;
            TextView tvTotalLogouts = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalLogouts == null) {
                break missingId;
            }
            id = R.id.tvUniqueDevices;
            TextView tvUniqueDevices = ViewBindings.findChildViewById(rootView, id);
            if (tvUniqueDevices == null) {
                break missingId;
            }
            id = R.id.tvUniqueIPs;
            TextView tvUniqueIPs = ViewBindings.findChildViewById(rootView, id);
            if (tvUniqueIPs == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new FragmentSecurityBinding((LinearLayout) rootView, btnBack, header, layoutEmpty, recyclerView, tvTotalLogins, tvTotalLogouts, tvUniqueDevices, tvUniqueIPs);
        }
        // The message names the full resource, e.g. "com.zentevo.analytics:id/header".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

