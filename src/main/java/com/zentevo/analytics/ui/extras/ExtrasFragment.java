package com.zentevo.analytics.ui.extras;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.lifecycle.q0_2;
import androidx.viewpager2.widget.ViewPager2;

import bindings.ExtrasBinding;
import bindings.LazyViewModel;

import callbacks.AdapterObserver;

import com.zentevo.analytics.R;
import com.google.android.material.datepicker.o_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import common.Helpers;

import coroutines.CoroutineLauncher;
import coroutines.DispatcherPool;

import extrasui.ExtrasPagerAdapter;
import app.extras.pages.ExtrasViewModel;
import extrasui.LoadExtrasTask;
import extrasui.PageObserver;
import extrasui.SearchWatcher;
import extrasui.ViewModelSupplier;

import fragments.BaseFragment;
import fragments.IndexedCallback;

import java.util.ArrayList;

import observers.FunctionObserver;

import recycler.AdapterBase;

import reflection.ClassRefs;

import search.SearchViewModel;

import support.ViewEffects;

import tabsync.PageChangeSync;
import tabsync.TabMediator;
import tabsync.TabSelectSync;

import viewbinding.ViewLookup;

import viewmodels.ViewModelFactories;

/**
 * Screen with seven tabbed lists and a search field. It keeps one visible-result count per tab so
 * the shared empty hint appears only when every tab is empty.
 */
public final class ExtrasFragment extends BaseFragment {

    public ExtrasBinding binding;
    public final LazyViewModel viewModel = ViewModelFactories.create(this, ClassRefs.get(ExtrasViewModel.class),
            new ViewModelSupplier(this, 0), new ViewModelSupplier(this, 1), new ViewModelSupplier(this, 2)
    );
    public final LazyViewModel searchViewModel = ViewModelFactories.create(this, ClassRefs.get(SearchViewModel.class),
            new ViewModelSupplier(this, 3), new ViewModelSupplier(this, 4), new ViewModelSupplier(this, 5)
    );

    /**
     * Slots 0 to 6 line up with the observer indexes 0 to 6 in onViewReady. A page outside that
     * range throws ArrayIndexOutOfBoundsException.
     */
    public final int[] tabResultCounts = new int[7]; // page1..page7

    /**
     * Stores the count even when there is no view, so the array stays current when a view is
     * created again. Example: with {0,3,0,0,0,0,0} the hint is hidden; setting slot 1 to 0 makes
     * every slot zero and reveals it.
     */
    public final void updateResultCount(int page, int visibleCount) {
        int[] counts = tabResultCounts;
        counts[page] = visibleCount;

        ExtrasBinding b = binding;
        // Binding is null from onViewDestroyed until the next createView, so only the UI update is
        // skipped here.
        if (b == null) return;

        View empty = (LinearLayout) b.layoutExtrasEmptyHint;

        // One nonzero tab is enough to hide the hint, so the scan stops at the first one.
        for (int c : counts) {
            if (c != 0) {
                empty.setVisibility(View.GONE);

                return;
            }
        }
        ViewEffects.reveal(empty);
    }

    /**
     * Checks each required view in turn. resId always holds the ID under test, so the exception
     * names the first missing view. tilSearch must exist but is not kept in the binding.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_extras, container, false);
        int resId;

        resId = R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewLookup.findChild(v, R.id.btnBack);
        if (btnBack != null) {
            resId = R.id.etSearch;
            TextInputEditText etSearch = (TextInputEditText) ViewLookup.findChild(v, R.id.etSearch);
            if (etSearch != null) {
                resId = R.id.header;
                LinearLayout header = (LinearLayout) ViewLookup.findChild(v, R.id.header);
                if (header != null) {
                    resId = R.id.layoutExtrasEmptyHint;
                    LinearLayout layoutExtrasEmptyHint = (LinearLayout) ViewLookup.findChild(v, R.id.layoutExtrasEmptyHint);
                    if (layoutExtrasEmptyHint != null) {
                        resId = R.id.tabLayout;
                        TabLayout tabLayout = (TabLayout) ViewLookup.findChild(v, R.id.tabLayout);
                        if (tabLayout != null) {
                            resId = R.id.tilSearch;
                            if ((TextInputLayout) ViewLookup.findChild(v, R.id.tilSearch) != null) {
                                resId = R.id.viewPager;
                                ViewPager2 viewPager = (ViewPager2) ViewLookup.findChild(v, R.id.viewPager);
                                if (viewPager != null) {
                                    LinearLayout root = (LinearLayout) v;
                                    ExtrasBinding b = new ExtrasBinding();
                                    b.btnBack = btnBack;
                                    b.etSearch = etSearch;
                                    b.header = header;
                                    b.layoutExtrasEmptyHint = layoutExtrasEmptyHint;
                                    b.tabLayout = tabLayout;
                                    b.viewPager = viewPager;
                                    binding = b;
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(resId)));
    }

    @Override
    public final void onViewReady(View view) {
        Helpers.applyInsets((LinearLayout) binding.header);

        ((ImageButton) binding.btnBack).setOnClickListener(new o_2(2, this));

        ExtrasPagerAdapter adapter = new ExtrasPagerAdapter(this);
        ((ViewPager2) binding.viewPager).setAdapter(adapter);

        ExtrasViewModel model = getViewModel();
        CoroutineLauncher.launch(q0_2.g(model), DispatcherPool.io, new LoadExtrasTask(model, null), 2);

        TabLayout tabLayout = (TabLayout) binding.tabLayout;
        ViewPager2 viewPager = (ViewPager2) binding.viewPager;
        TabMediator mediator = new TabMediator(tabLayout, viewPager, new IndexedCallback(6, this));

        // Links the tabs to the pager the same way the mediator's attach step does.
        if (mediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // The adapter set above must already be in place, or this throws. The same assignment
        // stores it on the mediator.
        if ((mediator.adapter = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // Set before any listener is added, so a second attach on this mediator stops at the check
        // above instead of adding listeners twice.
        mediator.attached = true;
        PageChangeSync pageChangeSync = new PageChangeSync(tabLayout);
        ((ArrayList) viewPager.g.b).add(pageChangeSync);
        TabSelectSync tabSelectSync = new TabSelectSync(viewPager);
        ArrayList listeners = tabLayout.O;
        if (!listeners.contains(tabSelectSync)) {
            listeners.add(tabSelectSync);
        }
        ((AdapterBase) mediator.adapter).registerObserver(new AdapterObserver(3, mediator));
        // Tabs are built only after both sync listeners are in place, and the selection is then
        // moved to the pager's current page.
        mediator.populateTabs();
        tabLayout.i(viewPager.getCurrentItem(), 0.0F, true, true, true);

        // Each list is observed for the view's lifetime. Indexes 0 to 6 follow tab order, the same
        // range as tabResultCounts.
        getViewModel().firstTabItems.e(getViewOwner(), new FunctionObserver(new PageObserver(this, 0), 1));
        getViewModel().secondTabItems.e(getViewOwner(), new FunctionObserver(new PageObserver(this, 1), 1));
        getViewModel().thirdTabItems.e(getViewOwner(), new FunctionObserver(new PageObserver(this, 2), 1));
        getViewModel().fourthTabItems.e(getViewOwner(), new FunctionObserver(new PageObserver(this, 3), 1));
        getViewModel().fifthTabItems.e(getViewOwner(), new FunctionObserver(new PageObserver(this, 4), 1));
        getViewModel().sixthTabItems.e(getViewOwner(), new FunctionObserver(new PageObserver(this, 5), 1));
        getViewModel().seventhTabItems.e(getViewOwner(), new FunctionObserver(new PageObserver(this, 6), 1));

        ((TextInputEditText) binding.etSearch).addTextChangedListener(new SearchWatcher(0, this));
    }

    /**
     * Empties the search query and drops the binding, so no view reference outlives the view.
     */
    @Override
    public final void onViewDestroyed() {
        superCalled = true;
        ((SearchViewModel) searchViewModel.getValue()).query.set("");
        binding = null;
    }

    public final ExtrasViewModel getViewModel() {
        return (ExtrasViewModel) viewModel.getValue();
    }
}
