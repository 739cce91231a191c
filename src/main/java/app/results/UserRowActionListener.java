package app.results;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevo.analytics.data.model.InstagramUser;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Handles the nominate (mode 0) and queue (mode 1) buttons of a user row. */
public final class UserRowActionListener implements View.OnClickListener {
    /**
     * Mode is fixed by which constructor was used: 0 for the nominate button and 1 for the queue
     * button.
     */
    public final int mode;
    public final UserViewHolder holder;
    public final UserAdapter adapter;
    public final InstagramUser user;

    // mode 0: the row is already nominated; mode 1: the row is already in the queue
    public final boolean checked;

    /**
     * This is the queue-button constructor. Its argument order differs from the nominate
     * constructor, and that order alone selects mode 1.
     */
    public UserRowActionListener(UserViewHolder holder, UserAdapter adapter,
                                 InstagramUser user, boolean inQueue) {
        this.mode = 1;
        this.holder = holder;
        this.adapter = adapter;
        this.user = user;
        this.checked = inQueue;
    }

    public UserRowActionListener(boolean nominated, UserViewHolder holder,
                                 UserAdapter adapter, InstagramUser user) {
        this.mode = 0;
        this.checked = nominated;
        this.holder = holder;
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Only a row that is not already checked reacts. It hands the user to the
                // adapter's onNominate callback and then rebinds the row.
                if (!checked) {
                    int pos = holder.getBindingAdapterPosition();
                    // A position of -1 means the holder no longer maps to an adapter item, so the
                    // click is dropped.
                    if (pos != RecyclerView.NO_POSITION) {
                        Function1 onNominate = adapter.onNominate;
                        if (onNominate != null) {
                            onNominate.invoke(user);
                        }
                        adapter.notifyItemChanged(pos);
                    }
                }
                return;
            default: {
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    Function2 onQueueToggle = adapter.onQueueToggle;
                    if (onQueueToggle != null) {
                        // The callback receives the state to switch to: true when the row was not
                        // queued, false when it was.
                        Boolean add = !checked;
                        onQueueToggle.invoke(user, add);
                    }
                    adapter.notifyItemChanged(pos);
                }
                return;
            }
        }
    }
}
