package com.zentevo.analytics;

import android.view.View;


import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.StandInServer;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.about.AboutFragment;
import com.zentevo.analytics.ui.survey.SurveyFragment;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The survey, opened from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest extends AppTest {

    /**
     * A new rule per test gives each test its own data folder; after the test the server stops and
     * the zentevo.backend setting is cleared.
     */
    @Rule
    public StandInServer server = new StandInServer();

    private SurveyFragment openSurvey() {
        skipOnboarding();
        launch().requireView().findViewById(R.id.btnSettings).performClick();
        ((AboutFragment) shown()).binding.btnOpenSurvey.performClick();
        SurveyFragment survey = (SurveyFragment) shown();
        Ui.withText(survey.binding.chipQ1, "Social media").performClick();
        Ui.withText(survey.binding.chipQ5, "Yes").performClick();
        // The spaces around the text check that the answer is trimmed before it is sent, since q7
        // is expected as "A dark theme".
        survey.binding.etQ7.setText("  A dark theme  ");
        return survey;
    }

    @Test
    public void answersAreSentThenTheSurveyIsMarkedAnswered() throws Exception {
        // The server starts, and the backend setting is set, before openSurvey launches the app.
        server.start();
        SurveyFragment survey = openSurvey();

        survey.binding.btnSubmitSurvey.performClick();
        // The button is already disabled right after the click, before the main looper runs again.
        assertFalse(survey.binding.btnSubmitSurvey.isEnabled());
        Ui.waitUntil("back on settings", () -> shown() instanceof AboutFragment);

        List<String> received = server.received("feedback");
        assertEquals(1, received.size());
        // The body's "message" field is itself a JSON string, so it is parsed a second time to
        // reach "survey".
        JSONObject answers = new JSONObject(new JSONObject(received.get(0)).getString("message")).getJSONObject("survey");
        assertEquals("Social media", answers.getString("q1"));
        assertEquals("Yes", answers.getString("q5"));
        assertEquals("A dark theme", answers.getString("q7"));
        assertFalse("unanswered questions are left out", answers.has("q2"));
        assertTrue(prefs().getBoolean("survey_answered", false));
    }

    @Test
    public void aFailedSendKeepsTheAnswersOnScreen() {
        server.unreachable();
        SurveyFragment survey = openSurvey();

        survey.binding.btnSubmitSurvey.performClick();
        // The button being enabled again marks the end of the failed send.
        Ui.waitUntil("error shown", () -> survey.binding.btnSubmitSurvey.isEnabled());

        assertSame(survey, shown());
        assertEquals(context.getString(R.string.lbl_settings_survey_error), Ui.snackbarText(activity));
        assertEquals(View.GONE, survey.binding.progressSurvey.getVisibility());
        assertEquals("Social media", SurveyFragment.getCheckedChipText(survey.binding.chipQ1));
        assertFalse(prefs().getBoolean("survey_answered", false));
    }
}
