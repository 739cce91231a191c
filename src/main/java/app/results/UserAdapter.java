/*
 * A RecyclerView ListAdapter of users whose list diffs run on a shared pool of two background
 * threads. Each row shows an avatar, the username and the date followed. It also has an expandable
 * strip of protect, nominate, queue and profile actions. The adapter keeps no protected, nominated
 * or queued state itself. It calls the three supplier functions on every bind, so after those sets
 * change, the rows must be rebound through refreshAll or notifyItemChanged. Clicks go out through
 * the callbacks given at construction, by way of listeners that capture the holder, the adapter
 * and the user.
 */
package app.results;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.loaders.ClickHandler;
import app.ui.MotionUtils;
import work.AvatarHelper;
import bindings.ItemUserBinding;
import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.InstagramUser;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.collections.EmptySet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class UserAdapter extends ListAdapter {
    /**
     * Static, so every adapter instance shares these two diff threads.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * A single static diff callback, used for item comparison by every instance.
     */
    public static final UserDiffCallback diffCallback = new UserDiffCallback(0);
    public final Function1 onUserClick;
    public final Function2 onQueueToggle;
    public final Function0 queueSupplier;
    public final Function1 onProtectClick;
    public final Function0 protectedSupplier;
    public final Function1 onNominate;
    public final Function0 nominatedSupplier;
    /**
     * Compared with each row's username on bind; null leaves every row collapsed.
     */
    public String expandedUsername;

    // false hides the protect, nominate and queue buttons of every row
    public boolean actionsEnabled;

    /**
     * Convenience constructor: actions are disabled, there are no nominate, profile or protect
     * callbacks, and every supplier returns an empty set.
     */
    public UserAdapter(Function1 onUserClick) {
        this(onUserClick, null, false, () -> EmptySet.INSTANCE, null, () -> EmptySet.INSTANCE, null, () -> EmptySet.INSTANCE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {
        UserViewHolder holder = (UserViewHolder) h;
        // Throws if the item at this position is null.
        InstagramUser user = (InstagramUser) getItem(pos);
        Intrinsics.checkNotNullExpressionValue(user, "getItem(...)");
        UserAdapter adapter = holder.adapter;
        ItemUserBinding vh = holder.views;
        View view = vh.root;
        View expandedRow = vh.expandRow;
        TextView btnProtect = vh.btnProtect;
        TextView btnNominate = vh.btnNominateFamous;
        TextView btnQueue = vh.btnAddQueue;
        Context ctx = view.getContext();
        AvatarHelper.showAvatar(
                vh.avatarView, vh.avatarInitial, user.getUsername());
        vh.username.setText(user.getUsername());

        TextView userMeta = (TextView) vh.userMeta;
        String str;
        // A timestamp of 0 or less shows the no-date text instead of a formatted date.
        if (user.getTimestamp() > 0L) {
            long j = user.getTimestamp();
            Intrinsics.checkNotNull(ctx);
            str = ctx.getString(R.string.results_followed_since, MotionUtils.formatDate(j, ctx));
        } else {
            str = ctx.getString(R.string.results_no_date);
        }

        userMeta.setText(str);
        // The chevron turns 90 degrees on the expanded row. The strip scrolls back to its start
        // because a recycled holder could keep another row's scroll offset.
        boolean isExpanded = Intrinsics.areEqual(user.getUsername(), adapter.expandedUsername);
        expandedRow.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        ((ImageView) vh.chevron).setRotation(isExpanded ? 90.0f : 0.0f);
        ((HorizontalScrollView) expandedRow).scrollTo(0, 0);

        if (adapter.actionsEnabled) {
            // The protected set is read anew for each row on each bind.
            boolean isProtected = ((Set) adapter.protectedSupplier.invoke()).contains(user.getUsername());
            btnProtect.setVisibility(View.VISIBLE);
            btnProtect.setText(isProtected ? ctx.getString(R.string.item_protected) : ctx.getString(R.string.item_protect));
            btnProtect.setTextColor(isProtected ? ctx.getColor(R.color.accent_green) : ctx.getColor(R.color.text_body));
            btnProtect.setOnClickListener(new ResultsClickHandler(holder, adapter, user, 0));
            boolean isNominated = ((Set) adapter.nominatedSupplier.invoke()).contains(user.getUsername());
            btnNominate.setVisibility(View.VISIBLE);
            btnNominate.setText(isNominated ? ctx.getString(R.string.item_nominated_famous) : ctx.getString(R.string.item_nominate_famous));
            btnNominate.setTextColor(isNominated ? ctx.getColor(R.color.text_faint) : ctx.getColor(R.color.text_body));
            // A nominated row shows faint text and a disabled button, so it can't be nominated
            // twice from the row.
            btnNominate.setEnabled(!isNominated);
            btnNominate.setOnClickListener(new UserRowActionListener(isNominated, holder, adapter, user));
            // Protected users get no queue button at all. Otherwise the label, color and icon show
            // whether the name is already queued.
            if (isProtected) {
                btnQueue.setVisibility(View.GONE);
            } else {
                btnQueue.setVisibility(View.VISIBLE);
                boolean inQueue = ((Set) adapter.queueSupplier.invoke()).contains(user.getUsername());
                btnQueue.setText(inQueue ? ctx.getString(R.string.item_in_queue) : ctx.getString(R.string.item_add_to_queue));
                btnQueue.setTextColor(inQueue ? ctx.getColor(R.color.accent_green) : ctx.getColor(R.color.text_body));
                btnQueue.setCompoundDrawablesRelativeWithIntrinsicBounds(inQueue ? ctx.getDrawable(R.drawable.ic_check) : ctx.getDrawable(R.drawable.ic_plus), null, null, null);
                // The listener captures the queued state at bind time, so a click toggles relative
                // to what the row shows.
                btnQueue.setOnClickListener(new UserRowActionListener(holder, adapter, user, inQueue));
            }
        } else {
            btnQueue.setVisibility(View.GONE);
            btnProtect.setVisibility(View.GONE);
            btnNominate.setVisibility(View.GONE);
        }

        ((LinearLayout) vh.userRow).setOnClickListener(new ResultsClickHandler(adapter, user, holder));
        ((TextView) vh.btnViewProfile).setOnClickListener(new ClickHandler(adapter, 7, user));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        // i always holds the id being looked up, so the exception below names the first view that
        // is missing.
        int i = R.id.avatarInitial;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.avatarInitial);
        if (textView != null) {
            i = R.id.avatarView;
            View viewW = ViewBindings.findChildViewById(inflate, R.id.avatarView);
            if (viewW != null) {
                i = R.id.btnAddQueue;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnAddQueue);
                if (textView2 != null) {
                    i = R.id.btnNominateFamous;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnNominateFamous);
                    if (textView3 != null) {
                        i = R.id.btnProtect;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnProtect);
                        if (textView4 != null) {
                            i = R.id.btnViewProfile;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnViewProfile);
                            if (textView5 != null) {
                                i = R.id.chevron;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.chevron);
                                if (imageView != null) {
                                    i = R.id.expandRow;
                                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(inflate, R.id.expandRow);
                                    if (horizontalScrollView != null) {
                                        i = R.id.itemDivider;
                                        if (ViewBindings.findChildViewById(inflate, R.id.itemDivider) != null) {
                                            // The inflated root is a LinearLayout and goes into
                                            // the binding twice: once as the root and once as a
                                            // field.
                                            LinearLayout linearLayout = (LinearLayout) inflate;
                                            i = R.id.userMeta;
                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.userMeta);
                                            if (textView6 != null) {
                                                i = R.id.userRow;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.userRow);
                                                if (linearLayout2 != null) {
                                                    i = R.id.username;
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.username);
                                                    if (textView7 != null) {
                                                        return new UserViewHolder(this, new ItemUserBinding(linearLayout, textView, viewW, textView2, textView3, textView4, textView5, imageView, horizontalScrollView, linearLayout, textView6, linearLayout2, textView7));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


        // Reached only when some lookup returns null; the message uses the resource name of id i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));

    }

    public final void refreshAll() {
        // Rebinds every current item without a diff, so rows pick up changed supplier sets.
        notifyItemRangeChanged(0, getItemCount());
    }

    public UserAdapter(Function1 onUserClick, Function2 onQueueToggle, boolean actionsEnabled, Function0 queueSupplier, Function1 onProtectClick, Function0 protectedSupplier, Function1 onNominate, Function0 nominatedSupplier) {
        // Diffing for submitted lists runs on the executor from resolveExecutor, never on the main
        // thread.
        super(new AsyncDifferConfig.Builder(UserAdapter.diffCallback).setBackgroundThreadExecutor(resolveExecutor(UserAdapter.executor)).build());
        this.onUserClick = onUserClick;
        this.onQueueToggle = onQueueToggle;
        this.queueSupplier = queueSupplier;
        this.onProtectClick = onProtectClick;
        this.protectedSupplier = protectedSupplier;
        this.onNominate = onNominate;
        this.nominatedSupplier = nominatedSupplier;
        this.actionsEnabled = actionsEnabled;
    }

    private static final Object fallbackLock = new Object();
    private static ExecutorService fallbackExecutor;

    // Falls back to a shared diff executor when none is given
    private static ExecutorService resolveExecutor(ExecutorService executor1) {
        // Given null, it creates one shared pool of two threads on first use. The lock makes
        // concurrent callers end up with the same pool.
        if (executor1 == null) {
            synchronized (fallbackLock) {
                if (fallbackExecutor == null) {
                    fallbackExecutor = Executors.newFixedThreadPool(2);
                }
            }
            executor1 = fallbackExecutor;
        }
        return executor1;
    }
}
