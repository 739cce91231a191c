package com.zentevo.analytics;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import app.ui.FamousAccountsRefresher;
import app.ui.RemoteConfigManager;
import app.ui.RemoteSubmitter;

import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.StandInServer;
import com.zentevo.analytics.testing.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's calls to its server, run against the stand-in in stubs/ through the zentevo.backend setting. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest extends AppTest {

    @Rule
    public StandInServer server = new StandInServer();

    private Path data;

    @Before
    public void startServer() throws Exception {
        data = server.data();
        // A config with a banner and the insights feature off, which later failing refreshes must
        // not erase.
        writeConfig("{\"min_app_version\":1,\"maintenance_banner\":\"Back at 6\",\"features\":{\"insights\":false}}");
        // A blank username and an entry without one are dropped; the two valid names keep their
        // order.
        Files.writeString(data.resolve("famous-accounts.json"),
                "{\"accounts\":[{\"username\":\"WorldNews\"},{\"username\":\" \"},{\"nope\":1},{\"username\":\"citychef\"}]}");
        server.start();
    }

    private void writeConfig(String json) throws Exception {
        Files.writeString(data.resolve("config.json"), json, StandardCharsets.UTF_8);
    }

    @Test
    public void configRefreshIsCachedAndA5xxKeepsTheCache() throws Exception {
        RemoteConfigManager.refresh(context);
        assertEquals("Back at 6", RemoteConfigManager.getRemoteConfig(context).getMaintenanceBanner());
        assertEquals(Boolean.FALSE, RemoteConfigManager.getRemoteConfig(context).getFeatures().get("insights"));

        // With the file gone the request fails; the cached banner must survive.
        Files.delete(data.resolve("config.json"));
        RemoteConfigManager.refresh(context);
        assertEquals("Back at 6", RemoteConfigManager.getRemoteConfig(context).getMaintenanceBanner());

        // A malformed body must also leave the cache untouched.
        writeConfig("{not json");
        RemoteConfigManager.refresh(context);
        assertEquals("Back at 6", RemoteConfigManager.getRemoteConfig(context).getMaintenanceBanner());
    }

    @Test
    public void famousAccountsAreCachedLowercasedAndA5xxKeepsTheCache() throws Exception {
        new FamousAccountsRefresher(0, context).execute();
        // The cache is stored as lowercased names joined by newlines.
        assertEquals("worldnews\ncitychef", famousCache());
        Files.delete(data.resolve("famous-accounts.json"));
        new FamousAccountsRefresher(0, context).execute();
        assertEquals("worldnews\ncitychef", famousCache());
    }

    private String famousCache() {
        return context.getSharedPreferences("famous_accounts_cache", Context.MODE_PRIVATE).getString("cached_usernames", null);
    }

    @Test
    public void feedbackAndNominationReachTheServer() throws Exception {
        assertTrue(new RemoteSubmitter(0, "Great app").submit());
        assertTrue(new RemoteSubmitter(1, "someone").submit());
        // The first submission lands under feedback; the nomination under nominate is sent with an
        // empty reason.
        assertEquals(List.of("{\"message\":\"Great app\"}"), server.received("feedback"));
        assertEquals(List.of("{\"username\":\"someone\",\"reason\":\"\"}"), server.received("nominate"));

        // With the server down, submit returns false rather than throwing.
        server.stop();
        assertFalse(new RemoteSubmitter(0, "lost").submit());
    }

    /** The start refreshes the config in the background; the next start meets its update gate. */
    @Test
    public void startRefreshesTheConfigForTheUpdateGate() throws Exception {
        // Requires a version above the app's own, so the update gate must close.
        writeConfig("{\"min_app_version\":99}");
        skipOnboarding();
        launch();
        // The refresh runs in the background after launch, so this waits for it.
        Ui.waitUntil("the start's refresh", () -> RemoteConfigManager.getRemoteConfig(context).getMinAppVersion() == 99);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash's posted work run before checking what it started.
        shadowOf(Looper.getMainLooper()).idle();
        // The gate blocks the hand-over: no activity starts and a dialog shows instead.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
