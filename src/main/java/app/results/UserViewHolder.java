package app.results;

import bindings.ItemUserBinding;
import n1.s1_2;

/**
 * Row holder that keeps its adapter and the bindings of an inflated item_user row.
 */
public final class UserViewHolder extends s1_2 {
    public final UserAdapter adapter;
    public final ItemUserBinding views;

    public UserViewHolder(UserAdapter adapter, ItemUserBinding views) {
        super(views.root);
        this.adapter = adapter;
        this.views = views;
    }
}
