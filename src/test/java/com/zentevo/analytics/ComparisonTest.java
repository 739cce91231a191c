package com.zentevo.analytics;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.analysis.AnalysisRepository;
import app.results.UserAdapter;

import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.ExportFixture;
import com.zentevo.analytics.testing.FabNav;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.comparison.ComparisonFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comparison: a second export is compared with the stored analysis, from Results' FAB. */
@RunWith(RobolectricTestRunner.class)
public class ComparisonTest extends AppTest {

    @Test
    public void secondExportGivesTheFourListsAndWritesNothing() throws Exception {
        ExportFixture.analyzeStandard(context);
        skipOnboarding();
        // Stored: followers anna ben carla dario elena; following ben carla fede gina.
        Uri second = ExportFixture.standard()
                .put(ExportFixture.FOLLOWERS_PATH, followers("ben", "carla", "elena", "pablo"))
                .put(ExportFixture.FOLLOWING_PATH, following("ben", "fede", "quinn"))
                .writeZip(context, "second.zip");
        // Snapshot of every stored file, compared again after the comparison to prove nothing was
        // written.
        Map<String, String> stored = storedFiles();

        ComparisonFragment screen = (ComparisonFragment) FabNav.open(this, R.id.fabCompare);
        View view = screen.requireView();
        view.findViewById(R.id.btnImportSecond).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shown();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(second));
        Ui.waitUntil("the comparison results", () -> view.findViewById(R.id.layoutResults).getVisibility() == View.VISIBLE);

        // Once results show, the analyzing and empty states must both be hidden.
        assertEquals(View.GONE, view.findViewById(R.id.layoutAnalyzing).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.layoutComparisonEmpty).getVisibility());
        // Against the stored lists: pablo is new; anna and dario are lost; quinn is newly
        // followed; carla and gina were unfollowed.
        assertSection(view, R.id.tvGainedHeader, "New followers (1)", screen.newFollowersAdapter, "pablo");
        assertSection(view, R.id.tvLostHeader, "Lost followers (2)", screen.lostFollowersAdapter, "anna", "dario");
        assertSection(view, R.id.tvNewFollowingHeader, "New following (1)", screen.newFollowingAdapter, "quinn");
        assertSection(view, R.id.tvUnfollowedHeader, "Unfollowed (2)", screen.unfollowedAdapter, "carla", "gina");
        assertEquals(stored, storedFiles());

        // A listed user opens that profile.
        RecyclerView gained = view.findViewById(R.id.rvNewFollowers);
        // A RecyclerView has no view holders until it is measured and laid out: full width
        // exactly, height up to 1920.
        gained.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        gained.layout(0, 0, 1080, gained.getMeasuredHeight());
        gained.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnViewProfile).performClick();
        Intent profile = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The profile link uses the bare username with a trailing slash.
        assertEquals("https://www.instagram.com/pablo/", profile.getDataString());
    }

    private static void assertSection(View view, int headerId, String header, UserAdapter adapter, String... users) {
        assertEquals(header, ((TextView) view.findViewById(headerId)).getText().toString());
        List<String> names = new ArrayList<>();
        for (Object user : adapter.getCurrentList()) {
            names.add(((InstagramUser) user).getUsername());
        }
        assertEquals(Arrays.asList(users), names);
    }

    private Map<String, String> storedFiles() throws Exception {
        // Sorted by file name so the two snapshots compare equal regardless of listing order.
        Map<String, String> files = new TreeMap<>();
        File dir = AnalysisRepository.cache.getInstance(context).getAnalysisDir();
        for (File f : dir.listFiles()) {
            files.put(f.getName(), new String(Files.readAllBytes(f.toPath())));
        }
        // Guards against an empty folder making the before and after snapshots trivially equal.
        assertTrue(files.containsKey("followers.json"));
        return files;
    }

    private static String followers(String... users) {
        StringBuilder sb = new StringBuilder("[");
        for (String u : users) {
            // The builder starts as "[", so a comma goes before every entry after the first.
            sb.append(sb.length() > 1 ? "," : "").append("{\"title\":\"\",\"media_list_data\":[],\"string_list_data\":[{\"href\":\"https://www.instagram.com/")
                    .append(u).append("\",\"value\":\"").append(u).append("\",\"timestamp\":").append(ExportFixture.MAR).append("}]}");
        }
        return sb.append("]").toString();
    }

    /**
     * The following export is an object wrapping relationships_following, with the name in title
     * and in a _u/ href.
     */
    private static String following(String... users) {
        StringBuilder sb = new StringBuilder("{\"relationships_following\":[");
        for (String u : users) {
            // A comma unless the last character is still the opening bracket.
            sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append("{\"title\":\"").append(u)
                    .append("\",\"string_list_data\":[{\"href\":\"https://www.instagram.com/_u/").append(u)
                    .append("\",\"timestamp\":").append(ExportFixture.MAR).append("}]}");
        }
        return sb.append("]}").toString();
    }
}
