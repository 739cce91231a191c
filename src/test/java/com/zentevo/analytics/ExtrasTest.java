package com.zentevo.analytics;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.analysis.AnalysisRepository;
import app.results.ResultsViewModel;
import app.results.UserListFragment;

import com.google.android.material.tabs.TabLayout;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.ExportFixture;
import com.zentevo.analytics.testing.FabNav;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.extras.ExtrasFragment;
import com.zentevo.analytics.ui.results.ResultsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Extras: the seven stored lists in tabs, from Results' FAB, with the shared search. */
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest extends AppTest {

    /**
     * Same order as the tabs: index 4 is blocked.
     */
    private static final String[] FILES = {"close_friends.json", "hide_story_from.json", "restricted.json",
            "recent_requests.json", "blocked.json", "favorited.json", "removed_suggestions.json"};

    @Test
    public void tabsShowTheStoredListsAndSearchFiltersEveryPage() {
        ExportFixture.analyzeStandard(context);
        skipOnboarding();
        ExtrasFragment screen = (ExtrasFragment) FabNav.open(this, R.id.fabExtras);
        View view = screen.requireView();
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        // Blocked is the only list with two entries, so its title proves the lists have loaded.
        Ui.waitUntil("the stored lists", () -> "Blocked (2)".equals(String.valueOf(tabs.getTabAt(4).getText())));

        String[] titles = {"Close friends (1)", "Story hidden from (1)", "Restricted (1)", "Recent requests (1)",
                "Blocked (2)", "Favorites (1)", "Removed suggestions (1)"};
        List<List<String>> lists = Arrays.asList(ExportFixture.CLOSE_FRIENDS, ExportFixture.HIDE_STORY_FROM,
                ExportFixture.RESTRICTED, ExportFixture.RECENT_REQUESTS, ExportFixture.BLOCKED,
                ExportFixture.FAVORITED, ExportFixture.REMOVED_SUGGESTIONS);
        assertEquals(7, tabs.getTabCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
            assertEquals(lists.get(i), page(screen, i));
        }
        assertEquals(View.GONE, view.findViewById(R.id.layoutExtrasEmptyHint).getVisibility());

        // The search filters every page, those already shown and those shown later.
        ((EditText) view.findViewById(R.id.etSearch)).setText("NOR");
        // Walks back from the last page, so pages created only after the query was set are checked
        // as well as those already shown.
        for (int i = 6; i >= 0; i--) {
            assertEquals(i == 4 ? Collections.singletonList("nora") : Collections.emptyList(), page(screen, i));
        }

        // Leaving clears the query Results shares.
        view.findViewById(R.id.btnBack).performClick();
        assertTrue(shown() instanceof ResultsFragment);
        // The query lives in the activity-scoped Results view model; leaving Extras must reset it
        // to "".
        assertEquals("", new ViewModelProvider(activity).get(ResultsViewModel.class).searchQuery.getValue());
    }

    @Test
    public void oneEmptyHintWhenAllSevenListsAreEmpty() throws Exception {
        ExportFixture.analyzeStandard(context);
        File dir = AnalysisRepository.cache.getInstance(context).getAnalysisDir();
        for (String name : FILES) {
            // Every one of the seven files is emptied, so every tab count must read 0.
            Files.write(new File(dir, name).toPath(), "[]".getBytes());
        }
        skipOnboarding();
        ExtrasFragment screen = (ExtrasFragment) FabNav.open(this, R.id.fabExtras);
        TabLayout tabs = screen.requireView().findViewById(R.id.tabLayout);
        // The value is only an ArrayList once the load has finished.
        Ui.waitUntil("the lists loaded", () -> screen.getViewModel().blocked.getValue() instanceof ArrayList);

        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.layoutExtrasEmptyHint).getVisibility());
        assertEquals("Close friends (0)", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Removed suggestions (0)", String.valueOf(tabs.getTabAt(6).getText()));
    }

    /** Shows page i and returns the usernames it lists. */
    private List<String> page(ExtrasFragment screen, int i) {
        ((ViewPager2) screen.requireView().findViewById(R.id.viewPager)).setCurrentItem(i, false);
        // ViewPager2 tags each page fragment as "f" plus its item id, which here is the position;
        // the page exists only once it has been shown.
        Ui.waitUntil("page " + i, () -> screen.getChildFragmentManager().findFragmentByTag("f" + i) != null);
        UserListFragment page = (UserListFragment) screen.getChildFragmentManager().findFragmentByTag("f" + i);
        List<String> names = new ArrayList<>();
        for (Object user : page.adapter.getCurrentList()) {
            names.add(((InstagramUser) user).getUsername());
        }
        return names;
    }
}
