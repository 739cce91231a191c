package com.zentevo.analytics;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui.FamousAccountsRefresher;
import app.ui.RemoteConfigManager;
import app.ui.RemoteSubmitter;


import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.StandInServer;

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
        writeConfig("{\"min_app_version\":1,\"maintenance_banner\":\"Back at 6\",\"features\":{\"insights\":false}}");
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

        Files.delete(data.resolve("config.json"));
        RemoteConfigManager.refresh(context);
        assertEquals("Back at 6", RemoteConfigManager.getRemoteConfig(context).getMaintenanceBanner());

        writeConfig("{not json");
        RemoteConfigManager.refresh(context);
        assertEquals("Back at 6", RemoteConfigManager.getRemoteConfig(context).getMaintenanceBanner());
    }

    @Test
    public void famousAccountsAreCachedLowercasedAndA5xxKeepsTheCache() throws Exception {
        new FamousAccountsRefresher(0, context).execute();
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
        assertEquals(List.of("{\"message\":\"Great app\"}"), server.received("feedback"));
        assertEquals(List.of("{\"username\":\"someone\",\"reason\":\"\"}"), server.received("nominate"));

        server.stop();
        assertFalse(new RemoteSubmitter(0, "lost").submit());
    }

    /** The start refreshes the config in the background; the next start shows its banner, then its update gate. */
    @Test
    public void startRefreshesTheConfigForBannerAndUpdateGate() throws Exception {
        skipOnboarding();
        launch();
        long until = System.currentTimeMillis() + 5000;
        while (RemoteConfigManager.getRemoteConfig(context).getMaintenanceBanner() == null && System.currentTimeMillis() < until) {
            Thread.sleep(20);
        }
        View home = launch().requireView();
        TextView banner = home.findViewById(R.id.tvMaintenanceBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Back at 6", banner.getText().toString());

        writeConfig("{\"min_app_version\":99}");
        RemoteConfigManager.refresh(context);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }
}
