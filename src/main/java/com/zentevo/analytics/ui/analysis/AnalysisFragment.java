/*
 * Drives the analysis progress screen through the fragment view lifecycle. onCreateView inflates
 * the layout, checks each required child and stores a binding. onViewCreated wires the go-back and
 * retry buttons, observes the view model's state, may start the analysis and registers a back
 * handler. onDestroyView then drops the view references. The view model delegate is built in the
 * constructor but resolved on its first getValue() in onViewCreated, and updateStepRow restyles
 * one step row.
 */
package com.zentevo.analytics.ui.analysis;

import fragment.BackPressedCallback;
import androidx.fragment.app.Fragment;

import databinding.AnalysisFragmentBinding;
import kotlin.Lazy;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Reflection;

import com.zentevo.analytics.R;
import com.google.android.material.button.MaterialButton;

import analysis.AnalysisClickListener;
import analysis.AnalysisStepsSource;
import analysis.AnalysisViewModel;
import analysis.AnalysisViews;
import analysis.IdleState;

import app.analytics.loaders.ObserverWrapper;
import app.analytics.loaders.SwitchProvider;
import app.analytics.loaders.FragmentBinder;
import app.analytics.loaders.ViewModelFactorySupplier;
import app.analytics.loaders.ViewModelStoreSupplier;

import app.ui.MotionUtils;

import helpers.Helpers;

import java.util.ArrayList;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import support.CrashReporter;

import views.ViewFinder;

/** Progress screen shown while a zip archive is analyzed. Pure view/lifecycle glue into [AnalysisViewModel]. */
public final class AnalysisFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView; any use outside that window, such as
     * from a late callback, throws NullPointerException.
     */
    public AnalysisFragmentBinding binding;
    public ArrayList stepRows;

    /**
     * Nothing is looked up until getValue() is first called; every later call returns the same
     * view model instance.
     */
    public final Lazy viewModel;

    /**
     * Both are computed once, on first access, by AnalysisStepsSource with selector 0 and 1
     * respectively; LazyKt.lazy without a mode initializes under a lock.
     */
    public final Lazy totalSteps;
    public final Lazy stepLabels;

    public AnalysisFragment() {
        SwitchProvider ownerProvider = new SwitchProvider(2, this);
        Lazy ownerLazy = Helpers.lazy(LazyThreadSafetyMode.NONE, new SwitchProvider(3, ownerProvider));
        // The two store suppliers and the factory supplier are all built over the same ownerLazy,
        // so the owner is resolved once for all three.
        viewModel = CrashReporter.viewModelLazy(this, Reflection.getOrCreateKotlinClass(AnalysisViewModel.class), new ViewModelStoreSupplier(ownerLazy, 2), new ViewModelStoreSupplier(ownerLazy, 3), new ViewModelFactorySupplier(this, 1, ownerLazy));
        totalSteps = LazyKt.lazy(new AnalysisStepsSource(this, 0));
        stepLabels = LazyKt.lazy(new AnalysisStepsSource(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; the container only supplies layout params.
        View view = inflater.inflate(R.layout.fragment_analysis, container, false);
        // i always holds the id of the lookup in progress, so when a lookup returns null the
        // exception below names that exact view; only the first missing view is reported.
        int i = R.id.btnGoBack;
        MaterialButton btnGoBack = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btnGoBack);
        if (btnGoBack != null) {
            i = R.id.btnRetry;
            MaterialButton btnRetry = (MaterialButton) ViewFinder.findChildViewById(view, R.id.btnRetry);
            if (btnRetry != null) {
                i = R.id.layoutError;
                LinearLayout layoutError = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layoutError);
                if (layoutError != null) {
                    i = R.id.layoutProcessing;
                    LinearLayout layoutProcessing = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layoutProcessing);
                    if (layoutProcessing != null) {
                        i = R.id.layoutSteps;
                        LinearLayout layoutSteps = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layoutSteps);
                        if (layoutSteps != null) {
                            i = R.id.tvCurrentStep;
                            TextView tvCurrentStep = (TextView) ViewFinder.findChildViewById(view, R.id.tvCurrentStep);
                            if (tvCurrentStep != null) {
                                i = R.id.tvErrorMessage;
                                TextView tvErrorMessage = (TextView) ViewFinder.findChildViewById(view, R.id.tvErrorMessage);
                                if (tvErrorMessage != null) {
                                    i = R.id.tvStepFraction;
                                    TextView tvStepFraction = (TextView) ViewFinder.findChildViewById(view, R.id.tvStepFraction);
                                    if (tvStepFraction != null) {
                                        // The layout's root must be a FrameLayout or this cast
                                        // throws ClassCastException.
                                        FrameLayout root = (FrameLayout) view;
                                        binding = new AnalysisFragmentBinding(root, btnGoBack, btnRetry, layoutError, layoutProcessing, layoutSteps, tvCurrentStep, tvErrorMessage, tvStepFraction);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; turns its numeric id into the full resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding.btnGoBack.setOnClickListener(new AnalysisClickListener(this, 0));
        MotionUtils.applyPressEffect(binding.retryButton);
        binding.retryButton.setOnClickListener(new AnalysisClickListener(this, 1));

        ((AnalysisViewModel) viewModel.getValue()).state.observe(getViewLifecycleOwner(), new ObserverWrapper(new FragmentBinder(1, this), 1));

        // The state observer above is tied to the view lifecycle, so it stops at onDestroyView;
        // with no arguments Bundle, zipUri is null and no analysis starts.
        BaseBundle args = getArguments();
        String zipUri = args != null ? args.getString("zipUri") : null;
        // Requiring IdleState keeps a recreated view from restarting an analysis once the view
        // model has already moved past idle.
        if (zipUri != null && (((AnalysisViewModel) viewModel.getValue()).state.getValue() instanceof IdleState)) {
            AnalysisViewModel analysisViewModel = (AnalysisViewModel) viewModel.getValue();
            Uri uri = Uri.parse(zipUri);
            analysisViewModel.startAnalysis(uri);
        }

        BackPressedCallback backCallback = new BackPressedCallback(1, this);
        // Bound to the view lifecycle owner, the callback is removed when the view is destroyed,
        // so recreating the view never stacks a second handler.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping both references lets the old views be collected while the fragment itself stays
        // alive, for example on the back stack.
        this.stepRows = null;
        this.binding = null;
    }

    /**
     * Completed takes precedence over active for colors, and requireContext() throws if the
     * fragment is detached. For (false, true) the progress view shows, the icon hides and the
     * label turns white at full alpha; for (false, false) a faint outline icon shows and the row
     * dims to 0.55 alpha; for (true, true) the green check and body text color are set while the
     * progress view stays visible and the icon hidden.
     */
    public final void updateStepRow(AnalysisViews views, boolean isCompleted, boolean isActive) {
        Context context = requireContext();
        View view = views.progress;
        View view2 = views.root;
        TextView textView = views.label;
        ImageView imageView = views.icon;
        view.setVisibility(isActive ? View.VISIBLE : View.GONE);
        imageView.setVisibility(!isActive ? View.VISIBLE : View.GONE);
        if (isCompleted) {
            imageView.setImageResource(R.drawable.ic_check_circle);
            imageView.setColorFilter(context.getColor(R.color.accent_green));
            textView.setTextColor(context.getColor(R.color.text_body));
            view2.setAlpha(1.0f);
        } else if (isActive) {
            textView.setTextColor(context.getColor(R.color.white));
            view2.setAlpha(1.0f);
        } else {
            imageView.setImageResource(R.drawable.ic_circle_outline);
            imageView.setColorFilter(context.getColor(R.color.text_faint));
            textView.setTextColor(context.getColor(R.color.text_faint));
            view2.setAlpha(0.55f);
        }
    }
}
