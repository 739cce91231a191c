package com.zentevo.analytics;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.analysis.AnalysisRepository;

import com.zentevo.analytics.data.model.TagCount;
import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.ExportFixture;
import com.zentevo.analytics.testing.FabNav;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.network.NetworkGraphFragment;

import network.GraphLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Network graph: the accounts interacted with most, around the person, from Results' FAB. */
@RunWith(RobolectricTestRunner.class)
public class NetworkGraphTest extends AppTest {

    @Test
    public void nodesForTheTopAccountsAndATapOpensThatProfile() {
        ExportFixture.analyzeStandard(context);
        List<TagCount> top = AnalysisRepository.cache.getInstance(context).loadActivity().getTopInteractedAccounts();
        assertFalse(top.isEmpty());
        skipOnboarding();
        NetworkGraphFragment screen = (NetworkGraphFragment) FabNav.open(this, R.id.fabNetwork);
        View view = screen.requireView();
        GraphLayout graph = view.findViewById(R.id.graphLayout);
        Ui.waitUntil("the nodes", () -> graph.getChildCount() > 0);

        // One centre node plus one node per top account.
        assertEquals(1 + top.size(), graph.getChildCount());
        // Child 0 is the person at the centre; the accounts follow in the order of the top list.
        assertEquals("You", ((TextView) graph.getChildAt(0)).getText().toString());
        for (int i = 0; i < top.size(); i++) {
            assertEquals("@" + top.get(i).getName() + "\n" + top.get(i).getCount(),
                    ((TextView) graph.getChildAt(i + 1)).getText().toString());
        }
        graph.getChildAt(1).performClick();
        Intent profile = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The node at index 1 belongs to the first, most interacted, account.
        assertEquals("https://www.instagram.com/" + top.get(0).getName() + "/", profile.getDataString());

        // Seven accounts: every node stays inside the padding the view clips to.
        screen.showNodes(List.of(new TagCount("ann", 7), new TagCount("bob", 6), new TagCount("cid", 5),
                new TagCount("dan", 4), new TagCount("eve", 3), new TagCount("fay", 2), new TagCount("zed", 1)));
        shown();
        for (int i = 0; i < graph.getChildCount(); i++) {
            View node = graph.getChildAt(i);
            assertTrue("node " + i + " inside", node.getLeft() >= graph.getPaddingLeft() && node.getTop() >= graph.getPaddingTop()
                    && node.getRight() <= graph.getWidth() - graph.getPaddingRight()
                    && node.getBottom() <= graph.getHeight() - graph.getPaddingBottom());
        }
    }

    @Test
    public void noInteractionsShowsTheEmptyState() {
        ExportFixture.analyzeStandard(context);
        // Without activity.json there are no interactions to place, so the graph hides and the
        // empty state shows; the assertTrue checks the file existed.
        assertTrue(new File(AnalysisRepository.cache.getInstance(context).getAnalysisDir(), "activity.json").delete());
        skipOnboarding();
        View view = FabNav.open(this, R.id.fabNetwork).requireView();
        Ui.waitUntil("the empty state", () -> view.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.graphLayout).getVisibility());
    }
}
