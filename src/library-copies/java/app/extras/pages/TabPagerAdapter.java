/*
 * Hosts seven pages, each a fragment shown inside a full-size FrameLayout that the adapter
 * creates, with each page's item id equal to its position. Three maps keyed by item id hold the
 * fragment, any saved state and the view id of the container showing it. Binding records the
 * container, prepares the fragment and attaches its view. Detaching a holder or sweeping stale
 * entries runs removeFragment, which sets deferredSave when fragmentManager.O() is true;
 * removeStaleFragments acts only while that flag is set. j and m register and unregister the
 * mediator's callbacks and must alternate.
 */
package app.extras.pages;

import a1.c0_2;
import a1.d0_2;
import a1.e1_2;
import a1.l0_2;
import a1.u_2;
import a1.x0_2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.o_2;
import androidx.lifecycle.x_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevo.analytics.ui.extras.ExtrasFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import n1.s1_2;
import n1.t0_2;

import app.results.UserListFragment;

import support.i;
import support.l_2;

/** Pages the seven extras lists, each shown by its own list fragment. */
public final class TabPagerAdapter extends t0_2 {
    /**
     * Taken from the hosting fragment's i(); every transaction goes through it, and its O() result
     * decides whether removal and binding are put off.
     */
    public final x0_2 fragmentManager;
    /**
     * Set by j and cleared by m; j throws if it is already set.
     */
    public g2.c_2 mediator;
    public final x_2 lifecycle;
    /**
     * Item id to the fragment made for that page; an entry stays until removeFragment drops it.
     */
    public final q.g_2 fragments = new q.g_2();
    /**
     * Per-id state captured when a fragment is removed, looked up by position in k when a fragment
     * is made again.
     */
    public final q.g_2 savedStates = new q.g_2();
    /**
     * Item id to the view id of the container showing it; getItemIdForViewId relies on each view
     * id appearing at most once.
     */
    public final q.g_2 viewIds = new q.g_2();
    /**
     * Wraps the CopyOnWriteArrayList set in the constructor; removeFragment and
     * bindFragmentToHolder walk it before building a transaction.
     */
    public final a0.b_2 pendingTransactions;
    /**
     * While true, removeStaleFragments drops only ids outside 0–6 and leaves deferredSave set.
     */
    public boolean dataChanged;
    /**
     * Set by removeFragment when fragmentManager.O() is true; removeStaleFragments does nothing
     * unless it is set.
     */
    public boolean deferredSave;

    /**
     * Takes the manager and lifecycle (field S) from the hosting fragment; all maps start empty
     * and both flags false.
     */
    public TabPagerAdapter(ExtrasFragment fragment) {
        CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
        a0.b_2 dispatcher = new a0.b_2(11, false);
        dispatcher.f = copyOnWriteArrayList;
        this.pendingTransactions = dispatcher;
        this.dataChanged = false;
        this.deferredSave = false;
        this.fragmentManager = fragment.i();
        this.lifecycle = fragment.S;
        s(true);
    }

    /**
     * Makes view the only child of frameLayout. A container with more than one child is rejected,
     * an existing child is cleared, and the view is first taken from any other parent because a
     * view can have only one parent. If the view already sits in frameLayout, nothing changes.
     */
    public static void attachToLayout(View view, FrameLayout frameLayout) {
        if (frameLayout.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        }
        if (view.getParent() != frameLayout) {
            if (frameLayout.getChildCount() > 0) {
                frameLayout.removeAllViews();
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frameLayout.addView(view);
        }
    }

    /**
     * Ids 0 through 6 match the seven positions because d returns the position itself; for example
     * 7 or -1 counts as stale.
     */
    public static boolean isValidItemId(long j) {
        return j >= 0 && j < 7;
    }

    /**
     * Fixed count of seven, the same bound that isValidItemId uses.
     */
    @Override
    public final int c() {
        return 7;
    }

    /**
     * Id equals position, so ids stay stable and fall in 0–6.
     */
    @Override
    public final long d(int position) {
        return position;
    }

    /**
     * Creates the mediator for this adapter and points it at the ViewPager2 found from
     * recyclerView. It then registers three callbacks: one in the pager's list at pager.g.b, one
     * through r on this adapter, and one on the host lifecycle. m removes the same three.
     */
    @Override
    public final void j(RecyclerView recyclerView) {
        if (this.mediator != null) {
            throw new IllegalArgumentException();
        }
        g2.c_2 enforcer = new g2.c_2(this);
        this.mediator = enforcer;
        ViewPager2 pager = g2.c_2.a(recyclerView);
        enforcer.d = pager;
        g2.a_2 pageCallback = new g2.a_2(enforcer);
        enforcer.a = pageCallback;
        ((ArrayList) pager.g.b).add(pageCallback);
        g2.b_2 dataObserver = new g2.b_2(0, enforcer);
        enforcer.b = dataObserver;
        r(dataObserver);
        r1.a_2 lifecycleObserver = new r1.a_2(2, enforcer);
        enforcer.c = lifecycleObserver;
        this.lifecycle.a(lifecycleObserver);
    }

    /**
     * Any other item already recorded for this container has its fragment removed and its entry
     * cleared before the container id is recorded for the holder's item. A position without a
     * fragment gets one prepared with its saved state. bindFragmentToHolder runs here only when
     * the container is attached to a window, and stale fragments are swept last.
     */
    @Override
    public final void k(s1_2 holder, int position) {
        g2.d_2 viewHolder = (g2.d_2) holder;
        long itemId = viewHolder.e;
        FrameLayout frameLayout = (FrameLayout) viewHolder.a;
        int id = frameLayout.getId();
        Long boundItemId = getItemIdForViewId(id);
        q.g_2 viewIdMap = this.viewIds;
        // Example: container 42 showed item 3 and is now bound to item 5, so item 3's fragment is
        // removed and its entry dropped before 42 is recorded for 5.
        if (!(boundItemId == null || boundItemId.longValue() == itemId)) {
            removeFragment(boundItemId);
            viewIdMap.f(boundItemId);
        }
        viewIdMap.e(itemId, Integer.valueOf(id));
        long key = (long) position;
        q.g_2 fragmentMap = this.fragments;
        // A negative c result marks a position with no fragment yet, so an existing fragment is
        // reused.
        if (fragmentMap.c(key) < 0) {
            d0_2 page = null;
            // The app part (createFragment for the seven pages) lives in extrasui.ExtrasPagerAdapter.
            // A state saved when the page was removed earlier is restored into the new fragment,
            // so scroll and list state survive paging away.
            c0_2 savedState = (c0_2) this.savedStates.b(key);
            if (page.w != null) {
                throw new IllegalStateException("Fragment already added");
            }
            Bundle restoredState = null;
            // A missing saved state and one without a bundle both leave f null, so the fragment
            // starts fresh.
            if (savedState == null || (restoredState = savedState.e) == null) {
                restoredState = null;
            }
            page.f = restoredState;
            fragmentMap.e(key, page);
        }
        if (frameLayout.isAttachedToWindow()) {
            bindFragmentToHolder(viewHolder);
        }
        removeStaleFragments();
    }

    /**
     * Each holder gets a new match-parent FrameLayout with a generated id, which becomes the value
     * stored in viewIds; saving is disabled on the container itself.
     */
    @Override
    public final s1_2 l(ViewGroup parent, int viewType) {
        int i = g2.d_2.u;
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        frameLayout.setId(View.generateViewId());
        frameLayout.setSaveEnabled(false);
        return new g2.d_2(frameLayout);
    }

    /**
     * Undoes j: removes the pager callback, unregisters the data observer and the lifecycle
     * observer, then clears the pager reference and the mediator. It requires a prior j, because
     * with mediator null the getClass call throws.
     */
    @Override
    public final void m(RecyclerView recyclerView) {
        g2.c_2 enforcer = this.mediator;
        enforcer.getClass();
        ViewPager2 pager = g2.c_2.a(recyclerView);
        g2.a_2 pageCallback = enforcer.a;
        ((ArrayList) pager.g.b).remove(pageCallback);
        TabPagerAdapter adapter = enforcer.f;
        g2.b_2 dataObserver = enforcer.b;
        adapter.a_3.unregisterObserver(dataObserver);
        enforcer.f.lifecycle.f(enforcer.c);
        enforcer.d = null;
        this.mediator = null;
    }

    /**
     * Returns true for every holder.
     */
    @Override
    public final boolean n(s1_2 holder) {
        g2.d_2 viewHolder = (g2.d_2) holder;
        return true;
    }

    /**
     * Puts the holder's fragment view in its container, then sweeps stale fragments.
     */
    @Override
    public final void o(s1_2 holder) {
        bindFragmentToHolder((g2.d_2) holder);
        removeStaleFragments();
    }

    /**
     * Only a container still recorded for an item causes a removal; one with no recorded item is
     * left alone.
     */
    @Override
    public final void q(s1_2 holder) {
        Long boundItemId = getItemIdForViewId(((FrameLayout) ((g2.d_2) holder).a).getId());
        if (boundItemId != null) {
            removeFragment(boundItemId);
            this.viewIds.f(boundItemId);
        }
    }

    /**
     * The first pass collects ids outside 0–6 and drops their container entries. The second pass,
     * skipped while dataChanged is set, clears deferredSave and collects ids with no container
     * whose fragment is missing or whose view is absent or detached. Example: fragments 0, 2, 9
     * with only 0 bound and 2's view detached yields 9 and 2. Each collected id goes through
     * removeFragment.
     */
    public final void removeStaleFragments() {
        d0_2 fragment;
        View view;
        if (this.deferredSave && !this.fragmentManager.O()) {
            q.f_2 staleIds = new q.f_2(0);
            int i = 0;
            q.g_2 fragmentMap;
            q.g_2 viewIdMap;
            while (true) {
                fragmentMap = this.fragments;
                int size = fragmentMap.g();
                viewIdMap = this.viewIds;
                if (i >= size) {
                    break;
                }
                long itemId = fragmentMap.d(i);
                if (!isValidItemId(itemId)) {
                    staleIds.add(Long.valueOf(itemId));
                    viewIdMap.f(Long.valueOf(itemId));
                }
                i++;
            }
            // While dataChanged holds, deferredSave stays set so a later call repeats the sweep.
            if (!this.dataChanged) {
                this.deferredSave = false;
                int i2 = 0;
                while (i2 < fragmentMap.g()) {
                    long itemId = fragmentMap.d(i2);
                    // Unbound items whose fragment has no attached view are stale.
                    if (viewIdMap.c(itemId) < 0 && ((fragment = (d0_2) fragmentMap.b(itemId)) == null || (view = fragment.J) == null || view.getParent() == null)) {
                        staleIds.add(Long.valueOf(itemId));
                    }
                    i2++;
                }
            }
            q.a_2 it = new q.a_2(staleIds);
            while (it.hasNext()) {
                removeFragment(((Long) it.next()).longValue());
            }
        }
    }

    /**
     * Scans the viewIds values for view id i and returns the one item id mapped to it, or null
     * when there is none; a second match throws.
     */
    public final Long getItemIdForViewId(int i) {
        Long l = null;
        int i2 = 0;
        while (true) {
            q.g_2 viewIdMap = this.viewIds;
            if (i2 >= viewIdMap.g()) {
                return l;
            }
            if (((Integer) viewIdMap.h(i2)).intValue() == i) {
                if (l == null) {
                    l = Long.valueOf(viewIdMap.d(i2));
                } else {
                    throw new IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.");
                }
            }
            i2++;
        }
    }

    /**
     * Detaches the fragment view from its container and drops the entry at once when s() is false.
     * If O() is true, nothing more happens and deferredSave is set so removeStaleFragments retries
     * later. Otherwise, valid ids get their state saved and a transaction built on the manager
     * runs h(fragment) and e(). The map entry is dropped only after e() returns.
     */
    public final void removeFragment(long j) {
        q.g_2 fragmentMap = this.fragments;
        d0_2 fragment = (d0_2) fragmentMap.b(j);
        if (fragment != null) {
            View view = fragment.J;
            ViewParent parent;
            if (!(view == null || (parent = view.getParent()) == null)) {
                ((FrameLayout) parent).removeAllViews();
            }
            // Only ids 0–6 keep saved state, since k looks state up by position.
            if (!isValidItemId(j)) {
                this.savedStates.f(Long.valueOf(j));
            }
            if (!fragment.s()) {
                fragmentMap.f(Long.valueOf(j));
                return;
            }
            x0_2 manager = this.fragmentManager;
            if (manager.O()) {
                this.deferredSave = true;
                return;
            }
            c0_2 savedState = null;
            if (fragment.s() && isValidItemId(j)) {
                a0.b_2 dispatcher = this.pendingTransactions;
                dispatcher.getClass();
                ArrayList list = new ArrayList();
                Iterator it = ((CopyOnWriteArrayList) dispatcher.f).iterator();
                if (it.hasNext()) {
                    throw u_2.f(it);
                }
                // The state comes from the manager's record under the fragment's who key; if the
                // record is absent or holds another fragment, f0 is given an
                // IllegalStateException.
                i store = manager.c;
                String who = fragment.i_2;
                e1_2 stateManager = (e1_2) ((HashMap) store.f).get(who);
                d0_2 current;
                if (stateManager == null || !(current = stateManager.c).equals(fragment)) {
                    manager.f0(new IllegalStateException(u_2.j("Fragment ", fragment, " is not currently in the FragmentManager")));
                    throw null;
                }
                // A state is captured only when e is above -1; otherwise null is stored, which k
                // treats as no saved state.
                if (current.e > -1) {
                    savedState = new c0_2(stateManager.o());
                }
                a0.b_2.p(list);
                this.savedStates.e(Long.valueOf(j), savedState);
            }
            a0.b_2 dispatcher = this.pendingTransactions;
            dispatcher.getClass();
            ArrayList list = new ArrayList();
            Iterator it = ((CopyOnWriteArrayList) dispatcher.f).iterator();
            if (it.hasNext()) {
                throw u_2.f(it);
            }
            try {
                a1.a_2 transaction = new a1.a_2(manager);
                transaction.h(fragment);
                transaction.e();
                fragmentMap.f(j);
            } finally {
                a0.b_2.p(list);
            }
        }
    }

    /**
     * Chooses by fragment.s() and by whether the view exists and where it is parented. The
     * fragment must already be in fragments for the holder's item id, and a fragment whose s() is
     * false must have no view yet.
     */
    public final void bindFragmentToHolder(g2.d_2 holder) {
        d0_2 fragment = (d0_2) this.fragments.b(holder.e);
        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        FrameLayout frameLayout = (FrameLayout) holder.a;
        View view = fragment.J;
        if (!fragment.s() && view != null) {
            throw new IllegalStateException("Design assumption violated.");
        }
        x0_2 manager = this.fragmentManager;
        if (fragment.s() && view == null) {
            // The view is attached once the fragment has created it.
            l0_2 callback = new l0_2(new l_2(this, fragment, frameLayout));
            ((CopyOnWriteArrayList) manager.m.e_2).add(callback);
            return;
        }
        // A view already in this container needs nothing; a view in another parent is moved.
        if (fragment.s() && view.getParent() != null) {
            if (view.getParent() != frameLayout) {
                attachToLayout(view, frameLayout);
                return;
            }
        } else {
            // With s() true and the view detached, it is attached directly.
            if (fragment.s()) {
                attachToLayout(view, frameLayout);
                return;
            }
            // With s() false and O() false, the callback is registered and a transaction adds the
            // fragment under tag "f" plus the item id, for example f3 for item 3. The transaction
            // marks it STARTED, and mediator.b(false) follows.
            if (!manager.O()) {
                l0_2 callback = new l0_2(new l_2(this, fragment, frameLayout));
                ((CopyOnWriteArrayList) manager.m.e_2).add(callback);
                a0.b_2 dispatcher = this.pendingTransactions;
                dispatcher.getClass();
                ArrayList arrayList = new ArrayList();
                Iterator it = ((CopyOnWriteArrayList) dispatcher.f).iterator();
                if (it.hasNext()) {
                    throw u_2.f(it);
                }
                try {
                    if (fragment.G) {
                        fragment.G = false;
                    }
                    a1.a_2 transaction = new a1.a_2(manager);
                    StringBuilder sb = new StringBuilder("f");
                    sb.append(holder.e);
                    transaction.f(0, fragment, sb.toString(), 1);
                    transaction.i(fragment, o_2.STARTED);
                    transaction.e();
                    this.mediator.b(false);
                } finally {
                    a0.b_2.p(arrayList);
                }
                return;
            }
            // With O() true and H false, the holder goes to an observer added to the host
            // lifecycle; with H true nothing happens.
            if (!manager.H) {
                this.lifecycle.a(new androidx.lifecycle.g_2(this, holder));
                return;
            }
        }
    }
}
