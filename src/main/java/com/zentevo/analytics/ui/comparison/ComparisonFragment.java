/*
 * Shows four user lists, for new followers, lost followers, new following and unfollowed, on a
 * screen that also offers a back button and a button to import a second document. onCreateView
 * inflates the layout, verifies every required child and stores a binding. onViewCreated then
 * wires both buttons, creates four UserAdapters sharing one click handler, gives each its own
 * RecyclerView and layout manager, and observes the view model's results with the view lifecycle
 * owner. bindSection fills one section from a list: its visibility, a counted header and the
 * adapter contents. The document picker launcher is registered in the constructor.
 */
package com.zentevo.analytics.ui.comparison;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import fragment.ImportResultCallback;
import androidx.fragment.app.Fragment;

import databinding.ComparisonBinding;
import databinding.OnboardingBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Reflection;

import com.zentevo.analytics.R;
import com.google.android.material.button.MaterialButton;

import app.analytics.loaders.ObserverWrapper;
import app.analytics.loaders.SwitchProvider;
import app.analytics.loaders.ViewModelFactorySupplier;
import app.analytics.loaders.ViewModelStoreSupplier;

import comparison.ComparisonActions;
import comparison.ComparisonClickListener;
import comparison.ComparisonViewModel;

import helpers.Helpers;

import java.util.List;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import app.results.UserAdapter;

import support.CrashReporter;

import views.ViewFinder;

public final class ComparisonFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated dereferences it immediately,
     * so it relies on onCreateView having run first.
     */
    public ComparisonBinding binding;

    /**
     * All four are rebuilt on every onViewCreated, so a recreated view gets fresh, empty adapters
     * until the next results value arrives.
     */
    public UserAdapter newFollowersAdapter;
    public UserAdapter lostFollowersAdapter;
    public UserAdapter newFollowingAdapter;
    public UserAdapter unfollowedAdapter;

    /**
     * Resolved on first getValue(), which happens when onViewCreated attaches the results
     * observer.
     */
    public final Lazy viewModel;

    /**
     * OpenDocument takes an array of MIME types as launch input and hands the picked document's
     * Uri, or null when the picker is dismissed, to the ImportResultCallback.
     */
    public final ActivityResultLauncher importLauncher;

    public ComparisonFragment() {
        SwitchProvider ownerProvider = new SwitchProvider(4, this);
        Lazy ownerLazy = Helpers.lazy(LazyThreadSafetyMode.NONE, new SwitchProvider(5, ownerProvider));
        // Built the same way as the analysis screen's delegate, with different selectors; all
        // three suppliers share ownerLazy so the owner is resolved once.
        viewModel = CrashReporter.viewModelLazy(this, Reflection.getOrCreateKotlinClass(ComparisonViewModel.class), new ViewModelStoreSupplier(ownerLazy, 4), new ViewModelStoreSupplier(ownerLazy, 5), new ViewModelFactorySupplier(this, 2, ownerLazy));
        ActivityResultContracts.OpenDocument contract = new ActivityResultContracts.OpenDocument();
        // registerForActivityResult must be called before the fragment reaches the CREATED state;
        // doing it in the constructor meets that, whereas doing it in onViewCreated would throw
        // IllegalStateException.
        importLauncher = registerForActivityResult(contract, new ImportResultCallback(5, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Helpers.prepareHeader(binding.header);

        binding.btnBack.setOnClickListener(new ComparisonClickListener(this, 0));
        binding.btnImportSecond.setOnClickListener(new ComparisonClickListener(this, 1));

        // One handler instance is shared by all four adapters, so a tap on a user in any list
        // reaches the same code.
        ComparisonActions onUserClick = new ComparisonActions(this, 1);
        newFollowersAdapter = new UserAdapter(onUserClick);
        lostFollowersAdapter = new UserAdapter(onUserClick);
        newFollowingAdapter = new UserAdapter(onUserClick);
        unfollowedAdapter = new UserAdapter(onUserClick);

        RecyclerView recyclerView = binding.rvNewFollowers;
        requireContext();
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager already
        // attached to one RecyclerView cannot be set on another without an
        // IllegalArgumentException.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(newFollowersAdapter);

        RecyclerView recyclerView2 = binding.rvLostFollowers;
        requireContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView2.setAdapter(lostFollowersAdapter);

        RecyclerView recyclerView3 = binding.rvNewFollowing;
        requireContext();
        recyclerView3.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView3.setAdapter(newFollowingAdapter);

        // All four adapters exist before the results observer below is registered, so no delivered
        // value can find an adapter field still null.
        RecyclerView recyclerView4 = binding.rvUnfollowed;
        requireContext();
        recyclerView4.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView4.setAdapter(unfollowedAdapter);

        ((ComparisonViewModel) viewModel.getValue()).results.observe(getViewLifecycleOwner(), new ObserverWrapper(new ComparisonActions(this, 0), 2));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only binding is cleared; the adapter fields keep their references until the next
        // onViewCreated replaces them.
        binding = null;
    }

    /**
     * users must not be null, since isEmpty() and size() are called on it. The header is set even
     * when the section is hidden. If titleStringRes resolves to "Lost" and users holds 3 entries,
     * the section shows with header "Lost (3)" and the adapter receives those 3; with an empty
     * list the section is GONE and the header reads "Lost (0)".
     */
    public final void bindSection(View section, TextView header, UserAdapter adapter, int titleStringRes, List users) {
        // GONE rather than INVISIBLE, so an empty section takes no space in the results layout.
        section.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
        header.setText(getString(titleStringRes) + " (" + users.size() + ")");
        adapter.submitList(users);
    }

    /**
     * The framework calls this before onViewCreated, which uses the binding stored here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_comparison, container, false);
        // id always holds the id of the lookup in progress, so the exception below names the first
        // view that is missing from the layout.
        int id = R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewFinder.findChildViewById(inflate, R.id.btnBack);
        if (btnBack != null) {
            id = R.id.btnImportSecond;
            MaterialButton btnImportSecond = (MaterialButton) ViewFinder.findChildViewById(inflate, R.id.btnImportSecond);
            if (btnImportSecond != null) {
                id = R.id.header;
                LinearLayout header = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.header);
                if (header != null) {
                    id = R.id.layoutAnalyzing;
                    LinearLayout layoutAnalyzing = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.layoutAnalyzing);
                    if (layoutAnalyzing != null) {
                        id = R.id.layoutComparisonEmpty;
                        LinearLayout layoutComparisonEmpty = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.layoutComparisonEmpty);
                        if (layoutComparisonEmpty != null) {
                            id = R.id.layoutResults;
                            LinearLayout layoutResults = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.layoutResults);
                            if (layoutResults != null) {
                                id = R.id.rvLostFollowers;
                                RecyclerView rvLostFollowers = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.rvLostFollowers);
                                if (rvLostFollowers != null) {
                                    id = R.id.rvNewFollowers;
                                    RecyclerView rvNewFollowers = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.rvNewFollowers);
                                    if (rvNewFollowers != null) {
                                        id = R.id.rvNewFollowing;
                                        RecyclerView rvNewFollowing = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.rvNewFollowing);
                                        if (rvNewFollowing != null) {
                                            id = R.id.rvUnfollowed;
                                            RecyclerView rvUnfollowed = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.rvUnfollowed);
                                            if (rvUnfollowed != null) {
                                                id = R.id.sectionGained;
                                                LinearLayout sectionGained = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.sectionGained);
                                                if (sectionGained != null) {
                                                    id = R.id.sectionLost;
                                                    LinearLayout sectionLost = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.sectionLost);
                                                    if (sectionLost != null) {
                                                        id = R.id.sectionNewFollowing;
                                                        LinearLayout sectionNewFollowing = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.sectionNewFollowing);
                                                        if (sectionNewFollowing != null) {
                                                            id = R.id.sectionUnfollowed;
                                                            LinearLayout sectionUnfollowed = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.sectionUnfollowed);
                                                            if (sectionUnfollowed != null) {
                                                                id = R.id.tvGainedHeader;
                                                                TextView tvGainedHeader = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvGainedHeader);
                                                                if (tvGainedHeader != null) {
                                                                    id = R.id.tvLostHeader;
                                                                    TextView tvLostHeader = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvLostHeader);
                                                                    if (tvLostHeader != null) {
                                                                        id = R.id.tvNewFollowingHeader;
                                                                        TextView tvNewFollowingHeader = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvNewFollowingHeader);
                                                                        if (tvNewFollowingHeader != null) {
                                                                            // tvPeriod must exist for inflation to succeed,
                                                                            // though it is not among the views passed to
                                                                            // ComparisonBinding.
                                                                            id = R.id.tvPeriod;
                                                                            TextView tvPeriod = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvPeriod);
                                                                            if (tvPeriod != null) {
                                                                                id = R.id.tvSummaryGained;
                                                                                TextView tvSummaryGained = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvSummaryGained);
                                                                                if (tvSummaryGained != null) {
                                                                                    id = R.id.tvSummaryLost;
                                                                                    TextView tvSummaryLost = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvSummaryLost);
                                                                                    if (tvSummaryLost != null) {
                                                                                        id = R.id.tvUnfollowedHeader;
                                                                                        TextView tvUnfollowedHeader = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvUnfollowedHeader);
                                                                                        if (tvUnfollowedHeader != null) {
                                                                                            // The layout's root must be a LinearLayout or this
                                                                                            // cast throws ClassCastException.
                                                                                            LinearLayout root = (LinearLayout) inflate;
                                                                                            // Arguments are positional; swapping two views of
                                                                                            // the same type, such as two RecyclerViews or two
                                                                                            // TextViews, still compiles but binds the wrong
                                                                                            // views.
                                                                                            ComparisonBinding comparisonBinding = new ComparisonBinding(root, btnBack, btnImportSecond, header, layoutAnalyzing, layoutComparisonEmpty, layoutResults, rvLostFollowers, rvNewFollowers, rvNewFollowing, rvUnfollowed, sectionGained, sectionLost, sectionNewFollowing, sectionUnfollowed, tvGainedHeader, tvLostHeader, tvNewFollowingHeader, tvSummaryGained, tvSummaryLost, tvUnfollowedHeader);
                                                                                            binding = comparisonBinding;
                                                                                            return root;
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; converts its numeric id into the full resource name
        // for the message.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
