package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevo.analytics.R;

/** View binding of res/layout/item_onboarding_slide.xml (one onboarding page). */
public final class ItemOnboardingSlideBinding implements ViewBinding {

    public final LinearLayout root;
    public final ImageView ivSlideImage;
    public final TextView tvSlideBadge;
    public final TextView tvSlideTitle;
    public final TextView tvSlideDescription;
    public final TextView tvSlideNote;

    public ItemOnboardingSlideBinding(LinearLayout root, ImageView ivSlideImage, TextView tvSlideBadge,
            TextView tvSlideTitle, TextView tvSlideDescription, TextView tvSlideNote) {
        this.root = root;
        this.ivSlideImage = ivSlideImage;
        this.tvSlideBadge = tvSlideBadge;
        this.tvSlideTitle = tvSlideTitle;
        this.tvSlideDescription = tvSlideDescription;
        this.tvSlideNote = tvSlideNote;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * There is no parentless overload, so callers supply the parent, which also gives the slide
     * root its layout params. The view is inflated unattached so bind gets the slide root.
     * attachToParent true requires a non-null parent.
     */
    public static ItemOnboardingSlideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_onboarding_slide, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups run image, badge, title, description, note, and id keeps the last one tried, so the
     * first absent view is named. The note is required like the rest, so a slide layout without it
     * fails to bind.
     */
    public static ItemOnboardingSlideBinding bind(View view) {
        int id = R.id.ivSlideImage;
        ImageView ivSlideImage = ViewBindings.findChildViewById(view, id);
        if (ivSlideImage != null) {
            id = R.id.tvSlideBadge;
            TextView tvSlideBadge = ViewBindings.findChildViewById(view, id);
            if (tvSlideBadge != null) {
                id = R.id.tvSlideTitle;
                TextView tvSlideTitle = ViewBindings.findChildViewById(view, id);
                if (tvSlideTitle != null) {
                    id = R.id.tvSlideDescription;
                    TextView tvSlideDescription = ViewBindings.findChildViewById(view, id);
                    if (tvSlideDescription != null) {
                        id = R.id.tvSlideNote;
                        TextView tvSlideNote = ViewBindings.findChildViewById(view, id);
                        if (tvSlideNote != null) {
                            // The root is cast. A root that is not a LinearLayout throws
                            // ClassCastException.
                            return new ItemOnboardingSlideBinding((LinearLayout) view, ivSlideImage, tvSlideBadge,
                                    tvSlideTitle, tvSlideDescription, tvSlideNote);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
