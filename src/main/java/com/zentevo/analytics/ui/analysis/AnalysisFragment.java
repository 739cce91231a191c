package com.zentevo.analytics.ui.analysis;

import fragment.BackPressedCallback;
import fragment.ResourceHost;

import databinding.AnalysisBinding;
import databinding.OnboardingBinding;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import runtime.ClassRefs;

import com.zentevo.analytics.R;
import com.google.android.material.button.MaterialButton;

import analysis.AnalysisClickListener;
import analysis.AnalysisStepsSource;
import analysis.AnalysisViewModel;
import analysis.AnalysisViews;
import analysis.IdleState;

import app.analytics.loaders.ObserverWrapper;
import app.analytics.loaders.SwitchProvider;
import loaders.ValueHandler;
import app.analytics.loaders.ViewModelFactorySupplier;
import app.analytics.loaders.ViewModelStoreSupplier;

import app.ui.MotionUtils;

import util.Helpers;

import java.util.ArrayList;

import lazy.LazyMode;
import lazy.LazyValue;
import lazy.LockedLazy;

import support.CrashReporter;

import views.ViewFinder;

/** Progress screen shown while a zip archive is analyzed. Pure view/lifecycle glue into [AnalysisViewModel]. */
public final class AnalysisFragment extends ResourceHost {

    public AnalysisBinding binding;
    public ArrayList steps;

    public final OnboardingBinding viewModel;

    public final LockedLazy primaryStepsSource;
    public final LockedLazy secondaryStepsSource;

    public AnalysisFragment() {
        SwitchProvider ownerProvider = new SwitchProvider(2, this);
        LazyValue ownerLazy = Helpers.lazy(LazyMode.NONE, new SwitchProvider(3, ownerProvider));
        viewModel = CrashReporter.viewModelLazy(this, ClassRefs.of(AnalysisViewModel.class), new ViewModelStoreSupplier(ownerLazy, 2), new ViewModelStoreSupplier(ownerLazy, 3), new ViewModelFactorySupplier(this, 1, ownerLazy));
        primaryStepsSource = new LockedLazy(new AnalysisStepsSource(this, 0));
        secondaryStepsSource = new LockedLazy(new AnalysisStepsSource(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_analysis, container, false);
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
                                        FrameLayout root = (FrameLayout) view;
                                        binding = new AnalysisBinding(root, btnGoBack, btnRetry, layoutError, layoutProcessing, layoutSteps, tvCurrentStep, tvErrorMessage, tvStepFraction);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view) {
        ((MaterialButton) binding.btnGoBack).setOnClickListener(new AnalysisClickListener(this, 0));
        MotionUtils.applyPressEffect((MaterialButton) binding.btnRetry);
        ((MaterialButton) binding.btnRetry).setOnClickListener(new AnalysisClickListener(this, 1));

        ((AnalysisViewModel) viewModel.getValue()).state.e(getViewLifecycleOwner(), new ObserverWrapper(new ValueHandler(1, this), 1));

        BaseBundle args = this.arguments;
        String zipUri = args != null ? args.getString("zipUri") : null;
        if (zipUri != null && (((AnalysisViewModel) viewModel.getValue()).state.d() instanceof IdleState)) {
            AnalysisViewModel analysisViewModel = (AnalysisViewModel) viewModel.getValue();
            Uri uri = Uri.parse(zipUri);
            analysisViewModel.startAnalysis(uri);
        }

        BackPressedCallback backCallback = new BackPressedCallback(1, this);
        requireActivity().getBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }

    @Override
    public final void onDestroyView() {
        called = true;
        this.steps = null;
        this.binding = null;
    }

    public final void updateStepRow(AnalysisViews views, boolean isCompleted, boolean isActive) {
        Context context = requireContext();
        View view = views.progress;
        View view2 = views.root;
        TextView textView = views.label;
        ImageView imageView = views.icon;
        view.setVisibility(isActive ? 0 : 8);
        imageView.setVisibility(!isActive ? 0 : 8);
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
