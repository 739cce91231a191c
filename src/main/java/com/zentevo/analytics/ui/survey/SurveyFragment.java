/*
 * Shows the survey screen. onCreateView inflates the layout and looks up each required view in a
 * fixed order, then builds a SurveyBinding; if any lookup fails it throws, naming the first view
 * not found. onViewCreated applies insets to the header, attaches SurveyClickListener to the back
 * and submit buttons, and fills five chip groups from string arrays. The binding is set only
 * between onCreateView and onDestroyView, so callers reading it must stay within that window.
 */
package com.zentevo.analytics.ui.survey;

import reminder.ReminderScheduler;

import androidx.fragment.app.Fragment;

import databinding.SurveyBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zentevo.analytics.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

import work.AvatarHelper;

import support.CrashReporter;

import listeners.SurveyClickListener;

/**
 * SurveyFragment - User survey screen.
 */
public final class SurveyFragment extends Fragment {

    /**
     * This is null before onCreateView and after onDestroyView, and SurveyFragment's own methods
     * read it without a null check.
     */
    public SurveyBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_survey, container, false);
        // Look up every bound view; the id of the first missing one is reported
        int missingId = R.id.btnBack;
        ImageView btnBack = (ImageView) ReminderScheduler.findChildView(view, R.id.btnBack);
        if (btnBack != null) {
            // missingId is advanced just before each lookup. So if chipQ4 is absent, the chain
            // stops with missingId set to R.id.chipQ4, and the exception names that view.
            missingId = R.id.btnSubmitSurvey;
            MaterialButton btnSubmitSurvey = (MaterialButton) ReminderScheduler.findChildView(view, R.id.btnSubmitSurvey);
            if (btnSubmitSurvey != null) {
                missingId = R.id.chipQ1;
                ChipGroup chipQ1 = (ChipGroup) ReminderScheduler.findChildView(view, R.id.chipQ1);
                if (chipQ1 != null) {
                    missingId = R.id.chipQ2;
                    ChipGroup chipQ2 = (ChipGroup) ReminderScheduler.findChildView(view, R.id.chipQ2);
                    if (chipQ2 != null) {
                        missingId = R.id.chipQ4;
                        ChipGroup chipQ4 = (ChipGroup) ReminderScheduler.findChildView(view, R.id.chipQ4);
                        if (chipQ4 != null) {
                            missingId = R.id.chipQ5;
                            ChipGroup chipQ5 = (ChipGroup) ReminderScheduler.findChildView(view, R.id.chipQ5);
                            if (chipQ5 != null) {
                                missingId = R.id.chipQ8;
                                ChipGroup chipQ8 = (ChipGroup) ReminderScheduler.findChildView(view, R.id.chipQ8);
                                if (chipQ8 != null) {
                                    missingId = R.id.etQ10;
                                    TextInputEditText etQ10 = (TextInputEditText) ReminderScheduler.findChildView(view,
                                            R.id.etQ10);
                                    if (etQ10 != null) {
                                        missingId = R.id.etQ2Why;
                                        TextInputEditText etQ2Why = (TextInputEditText) ReminderScheduler.findChildView(view,
                                                R.id.etQ2Why);
                                        if (etQ2Why != null) {
                                            missingId = R.id.etQ5Why;
                                            TextInputEditText etQ5Why = (TextInputEditText) ReminderScheduler.findChildView(view,
                                                    R.id.etQ5Why);
                                            if (etQ5Why != null) {
                                                missingId = R.id.etQ7;
                                                TextInputEditText etQ7 = (TextInputEditText) ReminderScheduler.findChildView(view,
                                                        R.id.etQ7);
                                                if (etQ7 != null) {
                                                    missingId = R.id.etQ9;
                                                    TextInputEditText etQ9 = (TextInputEditText) ReminderScheduler.findChildView(view,
                                                            R.id.etQ9);
                                                    if (etQ9 != null) {
                                                        missingId = R.id.header;
                                                        LinearLayout header = (LinearLayout) ReminderScheduler.findChildView(view,
                                                                R.id.header);
                                                        if (header != null) {
                                                            missingId = R.id.progressSurvey;
                                                            ProgressBar progressSurvey = (ProgressBar) ReminderScheduler.findChildView(view,
                                                                    R.id.progressSurvey);
                                                            if (progressSurvey != null) {
                                                                // This cast requires the layout's root element to be
                                                                // a FrameLayout, or it throws ClassCastException.
                                                                FrameLayout root = (FrameLayout) view;
                                                                binding = new SurveyBinding(root, btnBack,
                                                                        btnSubmitSurvey, chipQ1, chipQ2, chipQ4, chipQ5, chipQ8,
                                                                        etQ10, etQ2Why, etQ5Why, etQ7, etQ9, header, progressSurvey);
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
        // This is reached only when some lookup returned null. getResourceName gives the
        // package-qualified name of the id, which makes the message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs after onCreateView, so the binding is already set.
        AvatarHelper.applyInsets(binding.header);
        // The same listener class handles both buttons, told apart by the second argument: 0 here
        // and 1 for submit.
        binding.btnBack.setOnClickListener(new SurveyClickListener(this, 0));

        // Populate chip groups
        populateChips(binding.chipQ1, R.array.survey_q1_options);
        populateChips(binding.chipQ2, R.array.survey_q2_options);
        populateChips(binding.chipQ4, R.array.survey_q4_options);
        populateChips(binding.chipQ5, R.array.survey_q5_options);
        populateChips(binding.chipQ8, R.array.survey_q8_options);

        // The submit listener is attached after the chip groups are filled, so a submit click only
        // ever sees populated groups.
        binding.btnSubmitSurvey.setOnClickListener(new SurveyClickListener(this, 1));
    }

    /**
     * Adds one checkable chip per string, in array order, each styled with the share color state
     * lists and a 1 dp stroke. At density 2.75 that stroke is 2.75 px. Chips are appended, so
     * calling this twice on one group duplicates the options. requireContext throws if the
     * fragment is not attached.
     */
    public final void populateChips(com.google.android.material.chip.ChipGroup group, int arrayRes) {
        for (String option : getResources().getStringArray(arrayRes)) {
            Chip chip = new Chip(requireContext(), null);
            chip.setText(option);
            chip.setCheckable(true);
            chip.setChipBackgroundColor(CrashReporter.getColorStateList(requireContext(), R.color.chip_share_bg));
            chip.setTextColor(CrashReporter.getColorStateList(requireContext(), R.color.chip_share_text));
            chip.setChipStrokeColor(CrashReporter.getColorStateList(requireContext(), R.color.chip_share_stroke));
            chip.setChipStrokeWidth(1f * chip.getResources().getDisplayMetrics().density);
            group.addView(chip);
        }
    }

    /**
     * Returns the checked chip's label, or null in three cases: no chip is checked (NO_ID), the id
     * has no matching chip in the group, or the chip's text is null.
     */
    public static String getCheckedChipText(com.google.android.material.chip.ChipGroup group) {
        int id = group.getCheckedChipId();
        if (id == View.NO_ID) return null;
        Chip chip = group.findViewById(id);
        if (chip == null) return null;
        CharSequence text = chip.getText();
        return text != null ? text.toString() : null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy. Any later access to the
        // binding fields throws NullPointerException until onCreateView runs again.
        binding = null;
    }
}
