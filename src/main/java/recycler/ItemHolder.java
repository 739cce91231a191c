package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the lists built on {@link ItemListAdapter}. */
public abstract class ItemHolder extends RecyclerView.ViewHolder {
    /**
     * Adds nothing to ViewHolder; subclasses hold and bind their row views.
     */
    protected ItemHolder(View itemView) {
        super(itemView);
    }
}
