package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of res/layout/fragment_analysis.xml, built by AnalysisFragment.onCreateView. The
 * constructor takes the views in id order: btnGoBack, btnRetry, layoutError, layoutProcessing,
 * layoutSteps, tvCurrentStep, tvErrorMessage, tvStepFraction.
 */
public final class AnalysisFragmentBinding implements ViewBinding {

    public final FrameLayout root;
    public final MaterialButton btnGoBack;
    public final MaterialButton retryButton;
    public final LinearLayout errorContainer;
    public final LinearLayout processingContainer;
    public final LinearLayout stepsList;
    public final TextView currentStepText;
    public final TextView errorText;
    public final TextView stepFractionText;

    /**
     * Fields take role names instead of the ids; btnRetry, for example, is stored in retryButton.
     * The three TextView arguments sit side by side, so swapping two of them still compiles but
     * binds the wrong text. Keep the id order given in the class comment.
     */
    public AnalysisFragmentBinding(FrameLayout root, MaterialButton btnGoBack, MaterialButton btnRetry,
                                   LinearLayout layoutError, LinearLayout layoutProcessing, LinearLayout layoutSteps,
                                   TextView tvCurrentStep, TextView tvErrorMessage, TextView tvStepFraction) {
        this.root = root;
        this.btnGoBack = btnGoBack;
        this.retryButton = btnRetry;
        this.errorContainer = layoutError;
        this.processingContainer = layoutProcessing;
        this.stepsList = layoutSteps;
        this.currentStepText = tvCurrentStep;
        this.errorText = tvErrorMessage;
        this.stepFractionText = tvStepFraction;
    }

    /**
     * There is no inflate or bind here, so the root is whatever the caller passed in.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
