package bindings;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_user: one user row with its expandable action strip. userItemRoot is the
 * same view as root.
 */
public final class ItemUserBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView avatarInitial;
    /**
     * Typed as a plain View, so only View members are available without a cast.
     */
    public final View avatarView;
    public final TextView btnAddQueue;
    public final TextView btnNominateFamous;
    public final TextView btnProtect;
    public final TextView btnViewProfile;
    public final ImageView chevron;
    public final HorizontalScrollView expandRow;
    /**
     * The same view as root, held in a second field. A change made through either one shows on the
     * other.
     */
    public final LinearLayout userItemRoot;
    public final TextView userMeta;
    public final LinearLayout userRow;
    public final TextView username;

    /**
     * Stores the views without checks. The caller must pass the same view for root and
     * userItemRoot, since nothing here enforces it.
     */
    public ItemUserBinding(LinearLayout root, TextView avatarInitial, View avatarView, TextView btnAddQueue,
                           TextView btnNominateFamous, TextView btnProtect, TextView btnViewProfile,
                           ImageView chevron, HorizontalScrollView expandRow, LinearLayout userItemRoot,
                           TextView userMeta, LinearLayout userRow, TextView username) {
        this.root = root;
        this.avatarInitial = avatarInitial;
        this.avatarView = avatarView;
        this.btnAddQueue = btnAddQueue;
        this.btnNominateFamous = btnNominateFamous;
        this.btnProtect = btnProtect;
        this.btnViewProfile = btnViewProfile;
        this.chevron = chevron;
        this.expandRow = expandRow;
        this.userItemRoot = userItemRoot;
        this.userMeta = userMeta;
        this.userRow = userRow;
        this.username = username;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
