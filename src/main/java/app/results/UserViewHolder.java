/*
 * Holds one user row's bound views together with the adapter that created it, so binding code and
 * listeners can reach both.
 */
package app.results;

import bindings.ItemUserBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final UserAdapter adapter;
    public final ItemUserBinding views;

    public UserViewHolder(UserAdapter adapter, ItemUserBinding views) {
        super(views.root);
        this.adapter = adapter;
        this.views = views;
    }
}
