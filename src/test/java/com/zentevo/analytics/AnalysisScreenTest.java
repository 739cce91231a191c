package com.zentevo.analytics;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.ExportFixture;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.analysis.AnalysisFragment;
import com.zentevo.analytics.ui.home.HomeFragment;
import com.zentevo.analytics.ui.results.ResultsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The analysis screen, reached from Home's import: steps, success to results, the error paths. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisScreenTest extends AppTest {

    /** From the app's start: Home's import button, then the picker returns uri. */
    private Fragment importFromHome(Uri uri) {
        // Home only appears once onboarding counts as seen.
        skipOnboarding();
        Fragment home = launch();
        assertTrue(home instanceof HomeFragment);
        home.getView().findViewById(R.id.btnImport).performClick();
        // Lets the click take effect before the started picker is read.
        shown();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // The picker returns the uri as the result intent's data, as the system document picker
        // does.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Fragment shown = shown();
        assertTrue(shown instanceof AnalysisFragment);
        return shown;
    }

    private View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    private void waitForError(Fragment f) {
        // Waits for both conditions, so the message checked next is already filled in.
        Ui.waitUntil("the error", () -> view(f, R.id.layoutError).getVisibility() == View.VISIBLE
                && ((TextView) view(f, R.id.tvErrorMessage)).length() > 0);
    }

    @Test
    public void importFromHomeShowsTheStepsThenResults() {
        Fragment analysis = importFromHome(ExportFixture.standard().writeZip(context, "export.zip"));
        LinearLayout steps = (LinearLayout) view(analysis, R.id.layoutSteps);
        Ui.waitUntil("the steps", () -> steps.getChildCount() > 0);
        // Eight step rows; the fraction is read while the analysis may still be running, so any
        // value from 0/8 to 8/8 is accepted.
        assertEquals(8, steps.getChildCount());
        assertTrue(((TextView) view(analysis, R.id.tvStepFraction)).getText().toString().matches("[0-8]/8"));
        Ui.waitUntil("the results", () -> shown() instanceof ResultsFragment);
        // Success also means the meta was written with the fixture's follower count.
        assertEquals(ExportFixture.FOLLOWERS.size(),
                app.analysis.AnalysisRepository.cache.getInstance(context).loadMeta().getFollowersCount());
    }

    @Test
    public void zipWithoutFollowersShowsTheMessageWithoutRetry() {
        Fragment analysis = importFromHome(ExportFixture.standard().remove(ExportFixture.FOLLOWERS_PATH).writeZip(context, "nf.zip"));
        waitForError(analysis);
        assertEquals(context.getString(R.string.analysis_error_no_followers),
                ((TextView) view(analysis, R.id.tvErrorMessage)).getText().toString());
        // For a missing followers file only going back is offered; retry is hidden.
        assertEquals(View.GONE, view(analysis, R.id.btnRetry).getVisibility());
        view(analysis, R.id.btnGoBack).performClick();
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void corruptFileShowsAnErrorAndRetryRunsAgainOnTheSameFile() throws Exception {
        File full = new File(ExportFixture.standard().writeZip(context, "good.zip").getPath());
        byte[] bytes = Files.readAllBytes(full.toPath());
        File picked = new File(context.getCacheDir(), "picked.zip");
        Files.write(picked.toPath(), Arrays.copyOf(bytes, bytes.length / 3));
        Fragment analysis = importFromHome(Uri.fromFile(picked));
        waitForError(analysis);
        String message = ((TextView) view(analysis, R.id.tvErrorMessage)).getText().toString();
        // A damaged file must get a different message from the no-followers one.
        assertTrue(message, !message.equals(context.getString(R.string.analysis_error_no_followers)));
        assertEquals(View.VISIBLE, view(analysis, R.id.btnRetry).getVisibility());

        // Same path, now rewritten whole: retry must read the file again from the same uri to
        // succeed.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(bytes);   // the same file, now whole
        }
        view(analysis, R.id.btnRetry).performClick();
        Ui.waitUntil("the results", () -> shown() instanceof ResultsFragment);
    }

    @Test
    public void backAsksBeforeLeaving() {
        Fragment analysis = importFromHome(ExportFixture.standard().remove(ExportFixture.FOLLOWERS_PATH).writeZip(context, "nf.zip"));
        waitForError(analysis);
        // Back on the analysis screen asks first; the screen stays until the positive button is
        // pressed.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shown();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shown() instanceof AnalysisFragment);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(shown() instanceof HomeFragment);
    }
}
