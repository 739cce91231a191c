package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of res/layout/fragment_survey.xml (the survey screen). SurveyFragment looks the views
 * up itself and hands them to the constructor.
 */
public final class SurveyBinding implements ViewBinding {

    /**
     * The FrameLayout passed in is kept as the root of the whole survey screen.
     */
    public final FrameLayout root;
    public final ImageView btnBack;
    public final MaterialButton btnSubmitSurvey;
    public final ChipGroup chipQ1;
    public final ChipGroup chipQ2;
    public final ChipGroup chipQ4;
    public final ChipGroup chipQ5;
    public final ChipGroup chipQ8;
    public final TextInputEditText etQ10;
    public final TextInputEditText etQ2Why;
    public final TextInputEditText etQ5Why;
    public final TextInputEditText etQ7;
    public final TextInputEditText etQ9;
    public final LinearLayout header;
    public final ProgressBar progressSurvey;

    /**
     * Views are stored exactly as passed, with no null checks. Several neighbouring parameters
     * share a type, so a caller that swaps two of them still compiles but binds the wrong view.
     */
    public SurveyBinding(FrameLayout root, ImageView btnBack, MaterialButton btnSubmitSurvey, ChipGroup chipQ1,
            ChipGroup chipQ2, ChipGroup chipQ4, ChipGroup chipQ5, ChipGroup chipQ8, TextInputEditText etQ10,
            TextInputEditText etQ2Why, TextInputEditText etQ5Why, TextInputEditText etQ7, TextInputEditText etQ9,
            LinearLayout header, ProgressBar progressSurvey) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnSubmitSurvey = btnSubmitSurvey;
        this.chipQ1 = chipQ1;
        this.chipQ2 = chipQ2;
        this.chipQ4 = chipQ4;
        this.chipQ5 = chipQ5;
        this.chipQ8 = chipQ8;
        this.etQ10 = etQ10;
        this.etQ2Why = etQ2Why;
        this.etQ5Why = etQ5Why;
        this.etQ7 = etQ7;
        this.etQ9 = etQ9;
        this.header = header;
        this.progressSurvey = progressSurvey;
    }

    /**
     * Returns the same root instance on every call, never a new view.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
