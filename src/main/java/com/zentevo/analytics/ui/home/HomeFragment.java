/*
 * Builds the home screen from a large layout and routes taps on its buttons, rows and banners to
 * HomeClickHandler instances. Analysis data, chart points and a trend from FollowersViewModel
 * reach the screen through three HomeObserver instances. The constructor sets up the view model
 * through a lazily computed store owner and registers a document picker whose result goes to
 * IndexedCallback. Every onResume launches a background task in the view model. It then refreshes
 * the maintenance banner and the update banner from RemoteConfigManager and the queue badge from
 * UnfollowQueue. binding is valid only between onCreateView and onDestroyView, and the view-setup
 * methods read it without a null check.
 */
package com.zentevo.analytics.ui.home;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelKt;

import databinding.HomeBinding;
import kotlin.Lazy;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.RemoteConfig;
import com.google.android.material.button.MaterialButton;

import helpers.Helpers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

import androidx.fragment.app.Fragment;
import fragments.IndexedCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

import home.ui.HomeClickHandler;
import home.ui.HomeObserver;
import home.ui.FollowersViewModel;


import lambdas.CoroutineTask;
import app.analytics.loaders.ViewModelFactorySupplier;
import app.analytics.loaders.SwitchProvider;
import app.analytics.loaders.ViewModelStoreSupplier;

import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

import app.analytics.loaders.ObserverWrapper;

import kotlin.jvm.internal.Reflection;

import app.ui.UnfollowQueue;
import app.ui.RemoteConfigManager;
import support.ViewEffects;

import kotlin.text.StringsKt;

import viewbinding.ViewLookup;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class HomeFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. onViewCreated and onResume dereference it
     * directly, so they depend on running while the view exists.
     */
    public HomeBinding binding;
    /**
     * Built in the constructor but resolved only on the first getValue, which happens in
     * onViewCreated or onResume.
     */
    public final Lazy viewModel;
    /**
     * Registered while the fragment is being constructed, which the activity result API requires
     * before the fragment reaches CREATED. The OpenDocument contract delivers the chosen
     * document's Uri, or null when the picker is cancelled.
     */
    public final ActivityResultLauncher filePickerLauncher;

    public HomeFragment() {
        super();
        // storeOwner lazily evaluates SwitchProvider 9 around ownerProducer. Both store suppliers
        // and the factory supplier share this one lazy, so the owner is computed only once.
        // LazyThreadSafetyMode.NONE adds no locking, so the first read must not race across
        // threads.
        SwitchProvider ownerProducer = new SwitchProvider(8, this);
        Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SwitchProvider(9, ownerProducer));
        // The two ViewModelStoreSupplier instances and the ViewModelFactorySupplier fill the
        // store, extras and factory producer positions of createViewModelLazy.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FollowersViewModel.class),
                new ViewModelStoreSupplier(storeOwner, 8), new ViewModelStoreSupplier(storeOwner, 9),
                new ViewModelFactorySupplier(this, 4, storeOwner));
        ActivityResultContracts.OpenDocument contract = new ActivityResultContracts.OpenDocument();
        // Picker results go to IndexedCallback with index 7 and this fragment.
        this.filePickerLauncher = registerForActivityResult(contract, new IndexedCallback(7, this));
    }

    /**
     * Checks 26 child views in a fixed order. Of these, 24 plus the root are passed to
     * HomeBinding.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        // resId is updated before each lookup, so when the method fails it still holds the ID of
        // the first missing view.
        int resId = R.id.btnCompare;
        LinearLayout btnCompare = (LinearLayout) ViewLookup.findChild(view, R.id.btnCompare);
        if (btnCompare != null) {
            resId = R.id.btnImport;
            MaterialButton btnImport = (MaterialButton) ViewLookup.findChild(view, R.id.btnImport);
            if (btnImport != null) {
                resId = R.id.btnSettings;
                ImageView btnSettings = (ImageView) ViewLookup.findChild(view, R.id.btnSettings);
                if (btnSettings != null) {
                    resId = R.id.btnSurveyDismiss;
                    ImageView btnSurveyDismiss = (ImageView) ViewLookup.findChild(view, R.id.btnSurveyDismiss);
                    if (btnSurveyDismiss != null) {
                        resId = R.id.cardPrevious;
                        LinearLayout cardPrevious = (LinearLayout) ViewLookup.findChild(view, R.id.cardPrevious);
                        if (cardPrevious != null) {
                            resId = R.id.contentRoot;
                            // contentRoot must exist, but it is not passed to HomeBinding.
                            if ((LinearLayout) ViewLookup.findChild(view, R.id.contentRoot) != null) {
                                resId = R.id.hero;
                                FrameLayout hero = (FrameLayout) ViewLookup.findChild(view, R.id.hero);
                                if (hero != null) {
                                    resId = R.id.previousSection;
                                    LinearLayout previousSection = (LinearLayout) ViewLookup.findChild(view, R.id.previousSection);
                                    if (previousSection != null) {
                                        resId = R.id.rowEvolution;
                                        LinearLayout rowEvolution = (LinearLayout) ViewLookup.findChild(view, R.id.rowEvolution);
                                        if (rowEvolution != null) {
                                            resId = R.id.rowInsights;
                                            LinearLayout rowInsights = (LinearLayout) ViewLookup.findChild(view, R.id.rowInsights);
                                            if (rowInsights != null) {
                                                resId = R.id.rowNumbers;
                                                LinearLayout rowNumbers = (LinearLayout) ViewLookup.findChild(view, R.id.rowNumbers);
                                                if (rowNumbers != null) {
                                                    resId = R.id.rowQueue;
                                                    LinearLayout rowQueue = (LinearLayout) ViewLookup.findChild(view, R.id.rowQueue);
                                                    if (rowQueue != null) {
                                                        // The root must be a NestedScrollView, or this cast
                                                        // throws ClassCastException. It becomes both the
                                                        // binding root and the returned view.
                                                        NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                        resId = R.id.sectionsBlock;
                                                        LinearLayout sectionsBlock = (LinearLayout) ViewLookup.findChild(view, R.id.sectionsBlock);
                                                        if (sectionsBlock != null) {
                                                            resId = R.id.surveyCard;
                                                            LinearLayout surveyCard = (LinearLayout) ViewLookup.findChild(view, R.id.surveyCard);
                                                            if (surveyCard != null) {
                                                                resId = R.id.topBar;
                                                                LinearLayout topBar = (LinearLayout) ViewLookup.findChild(view, R.id.topBar);
                                                                if (topBar != null) {
                                                                    resId = R.id.trendChart;
                                                                    TrendChartView trendChart = (TrendChartView) ViewLookup.findChild(view, R.id.trendChart);
                                                                    if (trendChart != null) {
                                                                        resId = R.id.tvHowToExport;
                                                                        TextView tvHowToExport = (TextView) ViewLookup.findChild(view, R.id.tvHowToExport);
                                                                        if (tvHowToExport != null) {
                                                                            resId = R.id.tvLastAnalysisDate;
                                                                            TextView tvLastAnalysisDate = (TextView) ViewLookup.findChild(view, R.id.tvLastAnalysisDate);
                                                                            if (tvLastAnalysisDate != null) {
                                                                                resId = R.id.tvMaintenanceBanner;
                                                                                TextView tvMaintenanceBanner = (TextView) ViewLookup.findChild(view, R.id.tvMaintenanceBanner);
                                                                                if (tvMaintenanceBanner != null) {
                                                                                    resId = R.id.tvPrevFollowers;
                                                                                    TextView tvPrevFollowers = (TextView) ViewLookup.findChild(view, R.id.tvPrevFollowers);
                                                                                    if (tvPrevFollowers != null) {
                                                                                        resId = R.id.tvPrevNotFollowingBack;
                                                                                        TextView tvPrevNotFollowingBack = (TextView) ViewLookup.findChild(view, R.id.tvPrevNotFollowingBack);
                                                                                        if (tvPrevNotFollowingBack != null) {
                                                                                            resId = R.id.tvPrevReciprocity;
                                                                                            TextView tvPrevReciprocity = (TextView) ViewLookup.findChild(view, R.id.tvPrevReciprocity);
                                                                                            if (tvPrevReciprocity != null) {
                                                                                                resId = R.id.tvQueueBadge;
                                                                                                TextView tvQueueBadge = (TextView) ViewLookup.findChild(view, R.id.tvQueueBadge);
                                                                                                if (tvQueueBadge != null) {
                                                                                                    resId = R.id.tvSurveyCard;
                                                                                                    // tvSurveyCard must exist, but it is not stored.
                                                                                                    if ((TextView) ViewLookup.findChild(view, R.id.tvSurveyCard) != null) {
                                                                                                        resId = R.id.tvTrend;
                                                                                                        TextView tvTrend = (TextView) ViewLookup.findChild(view, R.id.tvTrend);
                                                                                                        if (tvTrend != null) {
                                                                                                            resId = R.id.tvUpdateBanner;
                                                                                                            TextView tvUpdateBanner = (TextView) ViewLookup.findChild(view, R.id.tvUpdateBanner);
                                                                                                            if (tvUpdateBanner != null) {
                                                                                                                // HomeBinding takes the views by position, so any
                                                                                                                // added view has to go into its matching parameter
                                                                                                                // slot.
                                                                                                                this.binding = new HomeBinding(nestedScrollView, btnCompare, btnImport, btnSettings,
                                                                                                                        btnSurveyDismiss, cardPrevious, hero, previousSection,
                                                                                                                        rowEvolution, rowInsights, rowNumbers, rowQueue,
                                                                                                                        sectionsBlock, surveyCard, topBar, trendChart,
                                                                                                                        tvHowToExport, tvLastAnalysisDate, tvMaintenanceBanner, tvPrevFollowers, tvPrevNotFollowingBack,
                                                                                                                        tvPrevReciprocity, tvQueueBadge, tvTrend, tvUpdateBanner);
                                                                                                                return nestedScrollView;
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
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null. The message names that view's full resource
        // name.
        String resourceName = view.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreateView returned, so binding is set.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Insets are applied only to topBar.
        Helpers.applyInsets(this.binding.topBar);

        ViewEffects.decorate(this.binding.btnImport);
        // Every click handler is a HomeClickHandler built with this fragment and an index that
        // selects its action. This class uses the indices 0 to 5 and 7 to 12, with 4 attached to
        // the update banner in onResume.
        this.binding.btnImport.setOnClickListener(new HomeClickHandler(this, 5));

        this.binding.btnSettings.setOnClickListener(new HomeClickHandler(this, 9));

        this.binding.tvHowToExport.setOnClickListener(new HomeClickHandler(this, 10));

        this.binding.cardPrevious.setOnClickListener(new HomeClickHandler(this, 11));

        this.binding.btnCompare.setOnClickListener(new HomeClickHandler(this, 12));

        this.binding.rowQueue.setOnClickListener(new HomeClickHandler(this, 0));

        this.binding.rowInsights.setOnClickListener(new HomeClickHandler(this, 1));

        this.binding.rowNumbers.setOnClickListener(new HomeClickHandler(this, 2));

        this.binding.rowEvolution.setOnClickListener(new HomeClickHandler(this, 3));

        // getValue returns the same FollowersViewModel each time. analysis, chartPoints and trend
        // get HomeObserver indices 0, 1 and 2, and each is bound to the view lifecycle, so it
        // stops when the view is destroyed.
        Lazy lazyModel = this.viewModel;
        ((FollowersViewModel) lazyModel.getValue()).analysis.observe(getViewLifecycleOwner(), new ObserverWrapper(new HomeObserver(this, 0), 2));

        // The survey card and its dismiss button get separate handlers, 7 and 8.
        this.binding.surveyCard.setOnClickListener(new HomeClickHandler(this, 7));

        this.binding.btnSurveyDismiss.setOnClickListener(new HomeClickHandler(this, 8));

        ((FollowersViewModel) lazyModel.getValue()).chartPoints.observe(getViewLifecycleOwner(), new ObserverWrapper(new HomeObserver(this, 1), 2));

        ((FollowersViewModel) lazyModel.getValue()).trend.observe(getViewLifecycleOwner(), new ObserverWrapper(new HomeObserver(this, 2), 2));
    }

    /**
     * Refreshes data and banners on every resume, so a change made on another screen shows up when
     * the user returns here.
     */
    @Override
    public final void onResume() {
        // Holds the installed version code, or null when it cannot be read.
        Integer num;
        super.onResume();
        FollowersViewModel homeViewModel = (FollowersViewModel) this.viewModel.getValue();
        // Launches CoroutineTask with index 2 on the IO dispatcher inside the view model scope, so
        // each resume starts another run.
        BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CoroutineTask(homeViewModel, null, 2));

        // requireContext throws IllegalStateException when the fragment is not attached. The
        // remote config is fetched again below for the version check.
        String maintenanceBanner = RemoteConfigManager.getRemoteConfig(requireContext()).getMaintenanceBanner();
        // A null, empty or whitespace-only banner hides the view. Any other text
        // is shown as it is.
        if (maintenanceBanner == null || StringsKt.isBlank(maintenanceBanner)) {
            this.binding.tvMaintenanceBanner.setVisibility(View.GONE);
        } else {
            this.binding.tvMaintenanceBanner.setText(maintenanceBanner);
            ViewEffects.show(this.binding.tvMaintenanceBanner);
        }

        RemoteConfig config = RemoteConfigManager.getRemoteConfig(requireContext());
        try {
            // Reads this app's own package info with no flags.
            PackageInfo packageInfo = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the long version code is cast to int, which keeps only its low 32
                // bits. Older releases read the int versionCode field.
                num = Integer.valueOf((int) packageInfo.getLongVersionCode());
            } else {
                num = Integer.valueOf(packageInfo.versionCode);
            }
        } catch (Exception unused) {
            // Any failure leaves num null, which hides the update banner below.
            num = null;
        }
        // Shown only when the remote latest code is strictly greater than the installed one. For
        // example, latest 42 against installed 40 shows the banner, while 40 against 40 hides it.
        if (num != null && config.getLatestVersionCode() > num.intValue()) {
            // The text is home_update_available formatted with the remote version name.
            this.binding.tvUpdateBanner.setText(getString(R.string.home_update_available, config.getLatestVersionName()));
            // The listener is attached again each time the banner is shown.
            this.binding.tvUpdateBanner.setOnClickListener(new HomeClickHandler(this, 4));
            ViewEffects.show(this.binding.tvUpdateBanner);
        } else {
            // Also hides a banner that an earlier resume showed once the condition no longer
            // holds.
            this.binding.tvUpdateBanner.setVisibility(View.GONE);
        }

        // The badge always shows the queue size but is visible only when the size is positive.
        // Example: 3 shows "3"; 0 hides it.
        int size = UnfollowQueue.holder.from(requireContext()).entries().size();
        this.binding.tvQueueBadge.setText(String.valueOf(size));
        this.binding.tvQueueBadge.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The fragment and its view model outlive this point, so tabs and state survive while only the
     * views go away.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed views. Any use of binding before the next
        // onCreateView would throw NullPointerException.
        this.binding = null;
    }
}
