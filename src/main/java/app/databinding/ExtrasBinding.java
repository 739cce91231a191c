package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of fragment_extras. ExtrasFragment fills the fields one by one after its lookups;
 * the root is the header's parent when not set.
 */
public final class ExtrasBinding implements ViewBinding {
    public LinearLayout root;
    public ImageButton btnBack;
    public TextInputEditText etSearch;
    public LinearLayout header;
    public LinearLayout layoutExtrasEmptyHint;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Override
    public View getRoot() {
        // When root is unset, header must already be set, or this call throws; the parent must be
        // a View for the cast to succeed.
        return root != null ? root : (View) header.getParent();
    }
}
