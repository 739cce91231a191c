/*
 * Shows a security timeline that merges login, logout and account-history events, along with four
 * summary counters. onCreateView inflates the layout and builds the binding, which lives only
 * until onDestroyView. onViewCreated sets up the list, registers three observers tied to the view
 * lifecycle and starts a load on the IO dispatcher. refreshEvents reads the three event list
 * fields, builds SecurityTimelineEntry rows, sorts them, sends them to the adapter and fills in
 * the counters.
 */
package com.zentevo.analytics.ui.security;

import fragments.CommitCallback;
import androidx.fragment.app.Fragment;
import kotlin.NoWhenBranchMatchedException;

import bindings.FragmentSecurityBinding;
import kotlin.Lazy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.loaders.LoadAnalysisLambda;
import app.analytics.loaders.SwitchProvider;
import app.analytics.loaders.ViewModelFactorySupplier;
import app.analytics.loaders.ViewModelStoreSupplier;

import kotlin.jvm.internal.Reflection;

import com.zentevo.analytics.data.model.AccountHistoryEvent;
import com.zentevo.analytics.data.model.AccountHistoryType;
import com.zentevo.analytics.data.model.LoginEvent;
import com.zentevo.analytics.data.model.LogoutEvent;
import androidx.navigation.fragment.NavHostFragment;

import sorting.KeyComparator;

import helpers.Helpers;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.LazyThreadSafetyMode;

import app.analytics.loaders.ObserverWrapper;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import security.AccountHistoryTypeMap;
import security.ListObserver;
import security.LoginEventAdapter;
import security.SecurityTimelineEntry;
import security.SecurityViewModel;

import support.CrashReporter;

import views.ViewFinder;

public final class SecurityFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView, so refreshEvents must run only while
     * the view exists.
     */
    public FragmentSecurityBinding binding;
    public LoginEventAdapter adapter;
    public final Lazy viewModel;

    public List loginEvents;
    public List logoutEvents;
    public List accountHistoryEvents;

    public SecurityFragment() {
        SwitchProvider switchProvider = new SwitchProvider(20, this);
        Lazy lazy = Helpers.lazy(LazyThreadSafetyMode.NONE, new SwitchProvider(21, switchProvider));
        // The view model is created on the first getValue call; the inner lazy uses
        // LazyThreadSafetyMode.NONE, so that first access has to happen on a single thread.
        this.viewModel = CrashReporter.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(SecurityViewModel.class),
                new ViewModelStoreSupplier(lazy, 18),
                new ViewModelStoreSupplier(lazy, 19),
                new ViewModelFactorySupplier(this, 10, lazy)
        );
        // Starting as empty lists means a refreshEvents call before any data arrives shows the
        // empty layout with every counter at "0".
        this.loginEvents = EmptyList.INSTANCE;
        this.logoutEvents = EmptyList.INSTANCE;
        this.accountHistoryEvents = EmptyList.INSTANCE;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view to its container rather
        // than adding it.
        View view = layoutInflater.inflate(com.zentevo.analytics.R.layout.fragment_security, viewGroup, false);
        // Holds the id of the view being looked up, reported if it is missing
        int missingId = com.zentevo.analytics.R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewFinder.find(view, com.zentevo.analytics.R.id.btnBack);
        if (btnBack != null) {
            // missingId is advanced before each lookup, so when a lookup fails it still holds the
            // id of that view.
            missingId = com.zentevo.analytics.R.id.header;
            LinearLayout header = (LinearLayout) ViewFinder.find(view, com.zentevo.analytics.R.id.header);
            if (header != null) {
                missingId = com.zentevo.analytics.R.id.layoutEmpty;
                LinearLayout layoutEmpty = (LinearLayout) ViewFinder.find(view, com.zentevo.analytics.R.id.layoutEmpty);
                if (layoutEmpty != null) {
                    missingId = com.zentevo.analytics.R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.find(view, com.zentevo.analytics.R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = com.zentevo.analytics.R.id.tvTotalLogins;
                        TextView tvTotalLogins = (TextView) ViewFinder.find(view, com.zentevo.analytics.R.id.tvTotalLogins);
                        if (tvTotalLogins != null) {
                            missingId = com.zentevo.analytics.R.id.tvTotalLogouts;
                            TextView tvTotalLogouts = (TextView) ViewFinder.find(view, com.zentevo.analytics.R.id.tvTotalLogouts);
                            if (tvTotalLogouts != null) {
                                missingId = com.zentevo.analytics.R.id.tvUniqueDevices;
                                TextView tvUniqueDevices = (TextView) ViewFinder.find(view, com.zentevo.analytics.R.id.tvUniqueDevices);
                                if (tvUniqueDevices != null) {
                                    missingId = com.zentevo.analytics.R.id.tvUniqueIPs;
                                    TextView tvUniqueIPs = (TextView) ViewFinder.find(view, com.zentevo.analytics.R.id.tvUniqueIPs);
                                    if (tvUniqueIPs != null) {
                                        // The cast requires the layout's root to be a
                                        // LinearLayout; any other root type throws
                                        // ClassCastException here.
                                        LinearLayout root = (LinearLayout) view;
                                        this.binding = new FragmentSecurityBinding(root, btnBack, header, layoutEmpty, recyclerView, tvTotalLogins, tvTotalLogouts, tvUniqueDevices, tvUniqueIPs);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the message carries the resource
        // name of the first missing view, for example the header id when btnBack exists but header
        // does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // Calls super, then drops the binding; anything
        // touching binding after this throws.
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Helpers.applyInsets(binding.header);

        // The back button pops the navigation back stack instead of finishing the activity.
        binding.btnBack.setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());

        adapter = new LoginEventAdapter();
        // Requires an attached context
        requireContext();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // Removing the item animator means lists sent through the differ update without change
        // animations.
        binding.recyclerView.setItemAnimator(null);

        ((SecurityViewModel) this.viewModel.getValue()).loginEvents.observe(getViewLifecycleOwner(), new ObserverWrapper(new ListObserver(this, 0), 7));
        ((SecurityViewModel) this.viewModel.getValue()).deviceEvents.observe(getViewLifecycleOwner(), new ObserverWrapper(new ListObserver(this, 1), 7));
        ((SecurityViewModel) this.viewModel.getValue()).statusEvents.observe(getViewLifecycleOwner(), new ObserverWrapper(new ListObserver(this, 2), 7));
        SecurityViewModel securityViewModel = (SecurityViewModel) this.viewModel.getValue();
        // The load runs in the view model's scope on the IO dispatcher, so it is tied to the view
        // model's lifetime and not to this view.
        BuildersKt.launch(ViewModelKt.getViewModelScope(securityViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadAnalysisLambda(securityViewModel, null, 7));
    }

    /** Combines login + logout + account histories and updates summary stats. */
    public final void refreshEvents() {
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        Context context = requireContext();
        ArrayList timelineEntries = new ArrayList();

        for (LoginEvent loginEvent : (List<LoginEvent>) loginEvents) {
            String deviceText = loginEvent.getDeviceInfo();
            // An empty device or IP is replaced with a placeholder string only in the displayed
            // subtitle; for example, device "tablet" with an empty IP gives "tablet · " followed
            // by the no-IP text.
            if (deviceText.length() == 0) {
                deviceText = context.getString(com.zentevo.analytics.R.string.security_no_device);
            }
            String ipText = loginEvent.getIpAddress();
            if (ipText.length() == 0) {
                ipText = context.getString(com.zentevo.analytics.R.string.security_no_ip);
            }
            long loginTimestamp = loginEvent.getTimestamp();
            String loginTitle = context.getString(com.zentevo.analytics.R.string.security_event_login);
            timelineEntries.add(new SecurityTimelineEntry(loginTimestamp, loginTitle, deviceText + " · " + ipText));
        }

        // Logout rows use the same device · IP subtitle as login rows and differ only in the title
        // string.
        for (LogoutEvent logoutEvent : (List<LogoutEvent>) logoutEvents) {
            String deviceText2 = logoutEvent.getDeviceInfo();
            if (deviceText2.length() == 0) {
                deviceText2 = context.getString(com.zentevo.analytics.R.string.security_no_device);
            }
            String ipText2 = logoutEvent.getIpAddress();
            if (ipText2.length() == 0) {
                ipText2 = context.getString(com.zentevo.analytics.R.string.security_no_ip);
            }
            long logoutTimestamp = logoutEvent.getTimestamp();
            String logoutTitle = context.getString(com.zentevo.analytics.R.string.security_event_logout);
            timelineEntries.add(new SecurityTimelineEntry(logoutTimestamp, logoutTitle, deviceText2 + " · " + ipText2));
        }

        for (AccountHistoryEvent accountHistoryEvent : (List<AccountHistoryEvent>) accountHistoryEvents) {
            AccountHistoryType type = accountHistoryEvent.getType();
            // Maps each type's ordinal to one of the case numbers below
            int[] typeCases = AccountHistoryTypeMap.$SwitchMap$com$zentevo$analytics$data$model$AccountHistoryType;
            String historyTitle;
            // If the mapped value for a type is outside 1–5, the default branch throws, so every
            // AccountHistoryType must have an entry in the map.
            switch (typeCases[type.ordinal()]) {
                case 1:
                    historyTitle = context.getString(com.zentevo.analytics.R.string.security_event_password_change);
                    break;
                case 2:
                    // In case 2 the event's detail becomes the title, and the generic
                    // status-change text is used only when the detail is empty.
                    String detailTitle = accountHistoryEvent.getDetail();
                    if (detailTitle.length() == 0) {
                        detailTitle = context.getString(com.zentevo.analytics.R.string.security_event_status_change);
                    }
                    historyTitle = detailTitle;
                    break;
                case 3:
                    // Case 3 uses the same generic title as the case 2 fallback, but its detail is
                    // still shown as the subtitle.
                    historyTitle = context.getString(com.zentevo.analytics.R.string.security_event_status_change);
                    break;
                case 4:
                    historyTitle = context.getString(com.zentevo.analytics.R.string.security_event_signup);
                    break;
                case 5:
                    historyTitle = context.getString(com.zentevo.analytics.R.string.security_event_profile_edit);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Case 2 gets an empty subtitle because its detail is already shown as the title;
            // every other case shows the detail here.
            String historySubtitle = (typeCases[accountHistoryEvent.getType().ordinal()] == 2)
                    ? ""
                    : accountHistoryEvent.getDetail();
            long historyTimestamp = accountHistoryEvent.getTimestamp();
            timelineEntries.add(new SecurityTimelineEntry(historyTimestamp, historyTitle, historySubtitle));
        }

        // sortedWith returns a new list and leaves timelineEntries unchanged; Kotlin's sort is
        // stable, so entries the comparator treats as equal stay in the order they were added:
        // logins, then logouts, then history.
        List sortedEntries = CollectionsKt.sortedWith(timelineEntries, new KeyComparator(15));
        // The list is empty only when all three event lists are empty, and the counters are then
        // set to "0" directly without counting.
        if (sortedEntries.isEmpty()) {
            binding.layoutEmpty.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvTotalLogins.setText("0");
            binding.tvUniqueDevices.setText("0");
            binding.tvUniqueIPs.setText("0");
            binding.tvTotalLogouts.setText("0");
            return;
        }

        binding.layoutEmpty.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        LoginEventAdapter loginEventAdapter = adapter;
        CommitCallback commitCallback = new CommitCallback(10, this);
        // sortedEntries is a new list that nothing else keeps, so the differ can compare it
        // against the previous one without it being changed meanwhile.
        loginEventAdapter.mDiffer.submitList(sortedEntries, commitCallback);
        // Counts every login event, including those with an empty device or IP.
        Helpers.setCountText(binding.tvTotalLogins, this.loginEvents.size());

        // Uses the raw device strings, not the placeholders; like the IPs below, empty
        // values are dropped, so events without a device add nothing to the unique-device figure.
        ArrayList deviceInfos = new ArrayList(CollectionsKt.collectionSizeOrDefault(loginEvents, 10));
        for (LoginEvent loginEvent : (List<LoginEvent>) loginEvents) {
            if (loginEvent.getDeviceInfo().length() > 0) deviceInfos.add(loginEvent.getDeviceInfo());
        }
        // toSet removes duplicates; for devices "a", "a" and "" the list holds "a" twice, and the
        // figure shown is 1.
        Helpers.setCountText(binding.tvUniqueDevices, CollectionsKt.toSet(deviceInfos).size());

        // Only login events are used, so logout IPs and devices never affect the unique counters.
        ArrayList ipAddresses = new ArrayList(CollectionsKt.collectionSizeOrDefault(loginEvents, 10));
        for (LoginEvent loginEvent : (List<LoginEvent>) loginEvents) {
            ipAddresses.add(loginEvent.getIpAddress());
        }
        ArrayList nonEmptyIps = new ArrayList();
        for (Object ipAddress : ipAddresses) {
            if (((String) ipAddress).length() > 0) {
                nonEmptyIps.add(ipAddress);
            }
        }
        // For IPs "x", "x", "y" and "", the empty one is dropped and the set holds x and y, so 2
        // is shown.
        Helpers.setCountText(binding.tvUniqueIPs, CollectionsKt.toSet(nonEmptyIps).size());
        // The logout total is the raw list size, counted the same way as the login total.
        Helpers.setCountText(binding.tvTotalLogouts, this.logoutEvents.size());
    }
}
