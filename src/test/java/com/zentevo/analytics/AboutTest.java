package com.zentevo.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.analysis.AnalysisRepository;
import app.ui.UnfollowQueue;


import support.CrashReporter;

import com.google.android.material.textfield.TextInputEditText;
import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.StandInServer;
import com.zentevo.analytics.testing.ExportFixture;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.about.AboutFragment;
import com.zentevo.analytics.ui.home.HomeFragment;
import com.zentevo.analytics.ui.survey.SurveyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen (About), reached from home's settings button. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTest {

    @Rule
    public StandInServer server = new StandInServer();

    /**
     * Skips onboarding so launch lands on home, where the settings button is.
     */
    private AboutFragment openAbout() {
        skipOnboarding();
        launch().requireView().findViewById(R.id.btnSettings).performClick();
        return (AboutFragment) shown();
    }

    @Test
    public void languageChoiceRecreatesTheScreenInSpanish() {
        AboutFragment about = openAbout();
        // With no app locale chosen, the row reads the system default label.
        assertEquals("System default", about.binding.tvLanguageValue.getText().toString());
        about.binding.rowLanguage.performClick();
        shown();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((View) Ui.withText(dialog.getWindow().getDecorView(), "Español").getParent()).performClick();
        // The choice is stored as the application locale through AppCompatDelegate.
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertFalse(dialog.isShowing());

        // From Android 13 the system applies the app's language as a configuration change that
        // recreates the activity: done here by hand.
        Activity[] recreated = new Activity[1];
        ((Application) context).registerActivityLifecycleCallbacks(new CreatedCallbacks(recreated));
        // Makes resources resolve in Spanish for the recreated activity.
        RuntimeEnvironment.setQualifiers("+es");
        activity.recreate();
        Ui.waitUntil("activity recreated", () -> recreated[0] != null);
        // Later assertions and helpers read the activity field, so it must point at the new
        // instance.
        activity = (MainActivity) recreated[0];
        AboutFragment spanish = (AboutFragment) shown();
        assertEquals("Español", spanish.binding.tvLanguageValue.getText().toString());
        assertEquals("Borrar todos los datos", spanish.binding.btnClearData.getText().toString());
        // The version line is localized as well.
        assertEquals("Versión 1.0", spanish.binding.tvVersion.getText().toString());
    }

    @Test
    public void notificationsSwitchStoresTheChoiceAndSchedulesTheReminder() throws Exception {
        AboutFragment about = openAbout();
        // Notifications start on, and the start has already queued the reminder.
        assertTrue(about.binding.switchNotifications.isChecked());
        assertTrue("the start schedules the reminder", scheduled("monthly_reminder"));

        about.binding.switchNotifications.performClick();
        // Each default is the opposite of the expected value, so a key that was never written
        // fails the check.
        assertFalse(prefs().getBoolean("notifications_enabled", true));
        assertFalse(scheduled("monthly_reminder"));

        about.binding.switchNotifications.performClick();
        assertTrue(prefs().getBoolean("notifications_enabled", false));
        assertTrue(scheduled("monthly_reminder"));
    }

    @Test
    public void biometricSwitchRevertsWhenTheDeviceCannotAuthenticate() {
        AboutFragment about = openAbout();
        // The shadowed manager reports no usable biometrics, so turning the lock on must be
        // refused.
        biometrics().setCanAuthenticate(false);
        about.binding.switchBiometricLock.performClick();
        shown();
        assertFalse(about.binding.switchBiometricLock.isChecked());
        // Nothing is stored when the check fails.
        assertFalse(prefs().getBoolean("biometric_lock_enabled", false));
        assertEquals(context.getString(R.string.biometric_unavailable), Ui.snackbarText(activity));

        biometrics().setCanAuthenticate(true);
        about.binding.switchBiometricLock.performClick();
        assertTrue(about.binding.switchBiometricLock.isChecked());
        assertTrue(prefs().getBoolean("biometric_lock_enabled", false));
    }

    @Test
    public void feedbackRefusesBlankKeepsTheMessageOnFailureThenSends() throws Exception {
        AboutFragment about = openAbout();
        about.binding.btnSendFeedback.performClick();
        shown();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputEditText input = dialog.findViewById(R.id.etFeedback);
        Button send = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        send.performClick();
        // A blank message is refused in place: the field shows an error and the dialog stays up.
        assertEquals(context.getString(R.string.feedback_empty), input.getError().toString());
        assertTrue(dialog.isShowing());

        // No server answers: the dialog stays open with the message for another try.
        server.unreachable();
        input.setText("Love the numbers screen");
        send.performClick();
        // The send button is enabled again once the failed attempt has ended.
        Ui.waitUntil("error shown", () -> send.isEnabled());
        assertEquals(context.getString(R.string.feedback_sent_error), Ui.snackbarText(activity));
        assertTrue(dialog.isShowing());
        assertEquals("Love the numbers screen", input.getText().toString());

        server.start();
        send.performClick();
        Ui.waitUntil("dialog closed", () -> !dialog.isShowing());
        // Only the attempt made while the server runs arrives, as a JSON body holding the message.
        assertEquals(Arrays.asList("{\"message\":\"Love the numbers screen\"}"), server.received("feedback"));
        assertEquals(context.getString(R.string.feedback_sent_ok), Ui.snackbarText(activity));
    }

    @Test
    public void versionAndEachButtonReachTheirOwnActions() {
        AboutFragment about = openAbout();
        assertEquals("Version 1.0", about.binding.tvVersion.getText().toString());
        // A long press shows the build details in a snackbar.
        about.binding.tvVersion.performLongClick();
        shown();
        assertTrue(Ui.snackbarText(activity).startsWith("Build "));
        about.binding.btnPrivacyPolicy.performClick();
        // Each link opens as an intent carrying its string-resource URL.
        assertEquals(context.getString(R.string.about_privacy_url), shadowOf(activity).getNextStartedActivity().getDataString());
        about.binding.btnSupportProject.performClick();
        assertEquals(context.getString(R.string.donate_cafecito_url), shadowOf(activity).getNextStartedActivity().getDataString());
        about.binding.btnSendFeedback.performClick();
        shown();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.etFeedback));
        dialog.dismiss();
        about.binding.btnOpenSurvey.performClick();
        SurveyFragment survey = (SurveyFragment) shown();
        survey.binding.btnBack.performClick();
        // Back from the survey returns to settings, and back from settings returns to home.
        assertTrue(shown() instanceof AboutFragment);
        ((AboutFragment) shown()).binding.btnBack.performClick();
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void clearDataEmptiesTheAnalysisFolderAndRestartsFromSplash() {
        // Analysis data, a queue and a crash report are created before opening, so the clear has
        // each of them to remove.
        ExportFixture.analyzeStandard(context);
        File analysisDir = AnalysisRepository.cache.getInstance(context).getAnalysisDir();
        assertTrue(analysisDir.list().length > 0);
        UnfollowQueue.Companion.getInstance(context).setQueue(Arrays.asList("fede"));
        File crashReport = new File(context.getFilesDir(), "pending_crash_report.txt");
        CrashReporter.saveCrashReport(context, new IllegalStateException("old crash"));
        AboutFragment about = openAbout();

        about.binding.btnClearData.performClick();
        shown();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shown();

        // Either removing the folder or emptying it counts as cleared.
        assertTrue(!analysisDir.exists() || analysisDir.list().length == 0);
        assertNull(AnalysisRepository.cache.getInstance(context).loadMeta());
        assertFalse(crashReport.exists());
        assertTrue(UnfollowQueue.Companion.getInstance(context).getQueue().isEmpty());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // After clearing, the app restarts at the splash screen and finishes the current activity.
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private ShadowBiometricManager biometrics() {
        return Shadow.extract(context.getSystemService(BiometricManager.class));
    }

    private boolean scheduled(String name) throws Exception {
        // Unique work keeps finished and cancelled entries, so only an unfinished one counts as
        // scheduled.
        List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
        for (WorkInfo info : infos) {
            if (!info.getState().isFinished()) {
                return true;
            }
        }
        return false;
    }

    private static final class CreatedCallbacks implements Application.ActivityLifecycleCallbacks {
        private final Activity[] created;

        CreatedCallbacks(Activity[] created) {
            this.created = created;
        }

        /**
         * Only a MainActivity is recorded; other activities are ignored.
         */
        @Override public void onActivityCreated(Activity a, Bundle b) { if (a instanceof MainActivity) created[0] = a; }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    }
}
