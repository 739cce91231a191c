package recycler;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter over a list diffed in the background: rows are {@code differ.getCurrentList()}, and
 * {@code mDiffer.submitList} replaces them (mDiffer and differ are the same differ).
 */
public abstract class ItemListAdapter extends RecyclerView.Adapter<ItemHolder> {
    public final AsyncListDiffer mDiffer;
    public final AsyncListDiffer differ;

    protected ItemListAdapter(DiffUtil.ItemCallback diffCallback) {
        // The differ computes diffs off the main thread and then notifies this adapter of the
        // changes.
        this.mDiffer = new AsyncListDiffer(this, diffCallback);
        this.differ = this.mDiffer;
    }

    @Override
    public int getItemCount() {
        // Zero before the first submitList, since the differ's current list starts empty.
        return mDiffer.getCurrentList().size();
    }
}
