package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

/** View binding of res/layout/fragment_onboarding.xml. */
public final class OnboardingBinding implements ViewBinding {

    public final FrameLayout root;
    public final MaterialButton btnNext;
    public final MaterialButton btnSkip;
    public final LinearLayout dotsLayout;
    public final TextView tvTermsConsent;
    public final ViewPager2 viewPager;

    /**
     * Only this constructor builds the binding, with no lookup or null check. btnNext and btnSkip
     * share a type, so swapping them compiles silently.
     */
    public OnboardingBinding(FrameLayout root, MaterialButton btnNext, MaterialButton btnSkip,
            LinearLayout dotsLayout, TextView tvTermsConsent, ViewPager2 viewPager) {
        this.root = root;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.dotsLayout = dotsLayout;
        this.tvTermsConsent = tvTermsConsent;
        this.viewPager = viewPager;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
