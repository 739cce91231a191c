package com.zentevo.analytics;

import android.view.View;
import androidx.fragment.app.Fragment;
import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.FabNav;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class I8ScratchTest extends AppTest {
    @Test
    public void debug() {
        skipOnboarding();
        Fragment home = launch();
        home.requireView().findViewById(R.id.rowNumbers).performClick();
        Fragment f = shown();
        System.out.println("I8DBG shown " + f);
        try { FabNav.waitFor("x", () -> false); } catch (AssertionError e) { }
        View v = f.requireView();
        System.out.println("I8DBG empty " + v.findViewById(R.id.emptyState).getVisibility() + " content " + v.findViewById(R.id.contentGroup).getVisibility()
            + " skeleton " + v.findViewById(R.id.skeletonGroup).getVisibility() + " stats " + ((com.zentevo.analytics.ui.numbers.NumbersFragment) f).stats
            + " loading " + ((numbersmodel.SummaryViewModel) ((com.zentevo.analytics.ui.numbers.NumbersFragment) f).viewModel.getValue()).e.getValue());
    }
}
