/*
 * Shows a tabbed screen backed by ExtrasViewModel and shows an empty hint only while every tab's
 * stored result count is zero. onCreateView checks the inflated layout and builds the binding.
 * onViewCreated then wires the back button, the pager adapter and the tab mediator, starts a
 * background load in the view model and registers seven list observers. Those observers are
 * created with this fragment and the indices 0 to 6, which is the range of tabResultCounts. The
 * counts array outlives the view, but binding is cleared in onDestroyView, so a count update after
 * that changes only the stored value.
 */
package com.zentevo.analytics.ui.extras;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.ExtrasBinding;
import app.analytics.loaders.ObserverWrapper;
import app.extras.pages.QueryWatcher;
import app.extras.pages.TabCountUpdater;
import app.results.ResultsViewModel;

import com.zentevo.analytics.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import helpers.Helpers;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import extrasui.ExtrasPagerAdapter;
import app.extras.pages.ExtrasViewModel;
import extrasui.LoadExtrasTask;
import extrasui.ViewModelSupplier;

import fragments.IndexedCallback;

import support.ViewEffects;

import viewbinding.ViewLookup;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class ExtrasFragment extends Fragment {

    public ExtrasBinding binding;
    /**
     * Resolves ExtrasViewModel lazily on the first getValue. Suppliers 0, 1 and 2 fill the store,
     * extras and factory producer positions of createViewModelLazy.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExtrasViewModel.class),
            new ViewModelSupplier(this, 0), new ViewModelSupplier(this, 1), new ViewModelSupplier(this, 2)
    );
    /**
     * Uses the same lazy pattern for ResultsViewModel with suppliers 3 to 5. In this class it is
     * read only in onDestroyView.
     */
    public final Lazy resultsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ResultsViewModel.class),
            new ViewModelSupplier(this, 3), new ViewModelSupplier(this, 4), new ViewModelSupplier(this, 5)
    );

    /**
     * Belongs to the fragment rather than the view, so the values survive when the view is
     * destroyed and created again.
     */
    public final int[] tabResultCounts = new int[7]; // page1..page7

    /**
     * Records one page's count, then rebuilds the hint state from all seven slots. A page outside
     * 0 to 6 throws ArrayIndexOutOfBoundsException before any view is touched.
     */
    public final void updateTabCount(int page, int visibleCount) {
        int[] counts = tabResultCounts;
        counts[page] = visibleCount;

        ExtrasBinding b = binding;
        // After onDestroyView the count is still stored, but there is no view to update.
        if (b == null) return;

        View empty = b.layoutExtrasEmptyHint;

        // The first nonzero slot hides the hint and returns at once. For example, {0,0,5,0,0,0,0}
        // hides it at slot 2. The hint is revealed only when all seven slots are zero.
        for (int c : counts) {
            if (c != 0) {
                empty.setVisibility(View.GONE);

                return;
            }
        }
        ViewEffects.reveal(empty);
    }

    /**
     * Looks up seven required children in a fixed order and keeps six of them in a new
     * ExtrasBinding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_extras, container, false);
        // Always holds the ID being looked up, so a failed lookup leaves the missing view's ID
        // here for the exception.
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
                            // tilSearch must exist for the layout to be accepted, but it is not
                            // stored in the binding.
                            if ((TextInputLayout) ViewLookup.findChild(v, R.id.tilSearch) != null) {
                                resId = R.id.viewPager;
                                ViewPager2 viewPager = (ViewPager2) ViewLookup.findChild(v, R.id.viewPager);
                                if (viewPager != null) {
                                    // The inflated root must be a LinearLayout, or this cast
                                    // throws ClassCastException.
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
        // Reached only when a lookup returned null. The message gives the full resource name of
        // the first missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(resId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // binding is non-null here because onCreateView either set it or threw.
        Helpers.applyInsets((LinearLayout) binding.header);

        ((ImageButton) binding.btnBack).setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());

        ExtrasPagerAdapter adapter = new ExtrasPagerAdapter(this);
        ((ViewPager2) binding.viewPager).setAdapter(adapter);

        ExtrasViewModel model = getViewModel();
        // Runs LoadExtrasTask on the IO dispatcher inside the view model's scope, so the load is
        // tied to the view model rather than to the view. Each new view of this fragment launches
        // another load.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadExtrasTask(model, null));

        TabLayout tabLayout = (TabLayout) binding.tabLayout;
        ViewPager2 viewPager = (ViewPager2) binding.viewPager;
        // Each tab is configured through IndexedCallback with index 6 and this fragment.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new IndexedCallback(6, this));

        // The adapter set above must already be in place before the tabs are linked to the pager.
        mediator.attach();

        // Every observer is bound to the view lifecycle, so it stops at onDestroyView. Each
        // TabCountUpdater gets this fragment and one index, and the indices 0 to 6 must stay
        // within tabResultCounts.
        getViewModel().closeFriends.observe(getViewLifecycleOwner(), new ObserverWrapper(new TabCountUpdater(this, 0), 1));
        getViewModel().hideStory.observe(getViewLifecycleOwner(), new ObserverWrapper(new TabCountUpdater(this, 1), 1));
        getViewModel().restricted.observe(getViewLifecycleOwner(), new ObserverWrapper(new TabCountUpdater(this, 2), 1));
        getViewModel().recentRequests.observe(getViewLifecycleOwner(), new ObserverWrapper(new TabCountUpdater(this, 3), 1));
        getViewModel().blocked.observe(getViewLifecycleOwner(), new ObserverWrapper(new TabCountUpdater(this, 4), 1));
        getViewModel().favorited.observe(getViewLifecycleOwner(), new ObserverWrapper(new TabCountUpdater(this, 5), 1));
        getViewModel().removed.observe(getViewLifecycleOwner(), new ObserverWrapper(new TabCountUpdater(this, 6), 1));

        ((TextInputEditText) binding.etSearch).addTextChangedListener(new QueryWatcher(0, this));
    }

    @Override
    public void onDestroyView() {
        // The view model is read before binding is cleared. The query is reset to an empty string
        // so no search text remains in ResultsViewModel after this view is gone.
        super.onDestroyView();
        ((ResultsViewModel) resultsViewModel.getValue()).searchQueryMutable.setValue("");
        // With binding null, later updateTabCount calls skip the view update.
        binding = null;
    }

    /**
     * The first call creates the view model through the lazy, and later calls return the same
     * instance.
     */
    public final ExtrasViewModel getViewModel() {
        return (ExtrasViewModel) viewModel.getValue();
    }
}
