package app.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_user_list: a list with its empty hint. */
public final class UserListBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout layoutEmpty;
    public final RecyclerView recyclerView;

    /**
     * All three views are stored as given, with no null check; getRoot returns root unchanged.
     */
    public UserListBinding(FrameLayout root, LinearLayout layoutEmpty, RecyclerView recyclerView) {
        this.root = root;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
