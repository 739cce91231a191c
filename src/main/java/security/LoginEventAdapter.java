/*
 * Binds timeline entries to login-event rows: title, optional subtitle, formatted time, and a
 * connector line hidden on the last row. The list and its diffing come from the parent adapter
 * through the shared diff callback.
 */
package security;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.zentevo.analytics.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.results.UserDiffCallback;

import recycler.ItemHolder;
import recycler.ItemListAdapter;

public final class LoginEventAdapter extends ItemListAdapter {
    public static final UserDiffCallback diffCallback = new UserDiffCallback(1);
    /**
     * Pattern gives a two-digit day, short month name, four-digit year, two spaces, then 24-hour
     * time, using the default locale at construction.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy  HH:mm", Locale.getDefault());

    public LoginEventAdapter() {
        super(diffCallback);
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int i) {
        LoginEventViewHolder loginEventViewHolder = (LoginEventViewHolder) itemHolder;
        Context context = loginEventViewHolder.itemView.getContext();
        SecurityTimelineEntry entry = (SecurityTimelineEntry) differ.getCurrentList().get(i);
        TextView textView = loginEventViewHolder.deviceText;
        String title = entry.title;
        long timestamp = entry.timestamp;
        textView.setText(title);
        TextView textView2 = loginEventViewHolder.ipAddressText;
        String subtitle = entry.subtitle;
        // The subtitle is never null, because the entry constructor rejects null.
        boolean isEmpty = subtitle.length() == 0;
        String str = "";
        textView2.setText(isEmpty ? "" : subtitle);
        // An empty subtitle hides its view (GONE), so rows without one collapse.
        textView2.setVisibility(subtitle.length() == 0 ? View.GONE : View.VISIBLE);
        TextView textView3 = loginEventViewHolder.timestampText;
        // Timestamps are in seconds; 1000 becomes a Date at 1,000,000 ms. Zero or a negative value
        // shows the no-date string instead.
        if (timestamp > 0) {
            Date date = new Date(timestamp * 1000);
            str = this.dateFormat.format(date);
        } else {
            str = context.getString(R.string.security_no_date);
        }
        textView3.setText(str);
        // The last row hides its connector line (INVISIBLE), keeping its space.
        loginEventViewHolder.lineView.setVisibility(i == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_login_event, viewGroup, false);
        Intrinsics.checkNotNull(view);
        return new LoginEventViewHolder(view);
    }
}
