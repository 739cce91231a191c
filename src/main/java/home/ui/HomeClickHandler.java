/*
 * Single click listener shared by the home screen controls; the index fixed at construction
 * selects what onClick does. A click may navigate directly, or pass a HomeNavAction to
 * ReminderScheduler.runForFeature so that navigation goes through the feature check. Other indexes
 * open a web page, launch the archive picker, show the export help dialog or dismiss the survey
 * card. The survey dismissal writes the same preferences file and key that HomeObserver reads when
 * it decides whether to show the card.
 */
package home.ui;

import actions.IndexedAction;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.home.HomeFragment;

import common.ViewRunnable;

import databinding.HomeBinding;

import kotlin.jvm.internal.Intrinsics;

import reminder.ReminderScheduler;

import util.Feature;
import app.ui.MotionUtils;
import app.ui.UpdateGate;

import work.AvatarHelper;

public final class HomeClickHandler implements View.OnClickListener {
    // Selects which home screen action a click performs.
    public final int index;
    public final HomeFragment fragment;

    public HomeClickHandler(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        HomeFragment fragment = this.fragment;
        // Any index outside 0 to 11, including negatives, falls to the default comparison branch.
        switch (index) {
            case 0:
                AvatarHelper.findNavController(fragment).navigate(R.id.action_home_to_queue, null, null);
                return;
            case 1:
                // Handler and HomeNavAction numbering differ: handler 1 maps to insights (1), 2 to
                // numbers (3), 3 to evolution (2), and the default to comparison (0).
                ReminderScheduler.runForFeature(fragment, Feature.INSIGHTS, new HomeNavAction(fragment, 1));
                return;
            case 2:
                ReminderScheduler.runForFeature(fragment, Feature.NUMBERS, new HomeNavAction(fragment, 3));
                return;
            case 3:
                ReminderScheduler.runForFeature(fragment, Feature.EVOLUTION, new HomeNavAction(fragment, 2));
                return;
            case 4: {
                Context context = fragment.requireContext();
                String url = fragment.getString(R.string.home_update_url);
                // Kotlin check that throws if getString returned null, before the URL is opened.
                Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                MotionUtils.openUrl(context, url);
                return;
            }
            case 5:
                // The picker opens only when UpdateGate.checkMinVersion returns true; otherwise
                // the click does nothing.
                if (UpdateGate.checkMinVersion(fragment.requireContext())) {
                    fragment.filePickerLauncher.launch(new String[]{
                            "application/zip",
                            "application/x-zip-compressed",
                            "application/octet-stream",
                            "*/*"
                    }, null);
                }
                return;
            case 6:
                MotionUtils.openUrl(fragment.requireContext(), "https://accountscenter.instagram.com/info_and_permissions/dyi/?show_frameless=1");
                return;
            case 7:
                AvatarHelper.findNavController(fragment).navigate(R.id.action_home_to_survey, null, null);
                return;
            case 8: {
                Context context = fragment.requireContext();
                // Must match the file name HomeObserver reads, or the dismissal would never hide
                // the card.
                String PREFS_NAME = "studio_analytics_prefs";
                SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "prefs");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("survey_dismissed", true);
                // apply commits in memory at once and writes to disk in the background, so the
                // click does not block on storage.
                editor.apply();
                HomeBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                View surveyCard = binding.surveyCard;
                PathInterpolator interpolator = MotionUtils.INTERPOLATOR;
                IndexedAction onEnd = new IndexedAction(3);
                // Fade the card out while sliding it 60dp to the side.
                float distance = surveyCard.getResources().getDisplayMetrics().density * 60.0F;
                // The end action runs only after the 220 ms fade and slide finish; with a density
                // of 2.0 the card moves 120 px.
                surveyCard.animate().alpha(0.0F).translationX(distance).setDuration(220L).setInterpolator(MotionUtils.INTERPOLATOR)
                        .withEndAction(new ViewRunnable(surveyCard, 11, onEnd)).start();
                return;
            }
            case 9:
                AvatarHelper.findNavController(fragment).navigate(R.id.action_home_to_about, null, null);
                return;
            case 10: {
                // Inflated with no parent because the dialog supplies the container.
                View view1 = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_how_to_export, null);
                // Reuses index 6 so the link in the dialog opens the same export page as the home
                // control does.
                view1.findViewById(R.id.btnDirectLink).setOnClickListener(new HomeClickHandler(fragment, 6));
                new AlertDialog.Builder(fragment.requireContext())
                        .setView(view1)
                        .setPositiveButton(R.string.ok, null)
                        .show();
                return;
            }
            case 11:
                AvatarHelper.findNavController(fragment).navigate(R.id.action_home_to_results, null, null);
                return;
            default:
                ReminderScheduler.runForFeature(fragment, Feature.COMPARISON, new HomeNavAction(fragment, 0));
                return;
        }
    }
}
