package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevo.analytics.R;

/** View binding of res/layout/item_insight.xml. */
public final class ItemInsightBinding implements ViewBinding {

    public final MaterialCardView rootView;
    public final LinearLayout insightHeader;
    public final ImageView insightIcon;
    public final TextView insightTitle;
    public final TextView insightSub;
    public final TextView insightCount;
    public final ImageView insightChevron;
    public final LinearLayout expandContent;
    public final LinearLayout expandList;

    public ItemInsightBinding(MaterialCardView rootView, LinearLayout insightHeader, ImageView insightIcon, TextView insightTitle, TextView insightSub, TextView insightCount, ImageView insightChevron, LinearLayout expandContent, LinearLayout expandList) {
        this.rootView = rootView;
        this.insightHeader = insightHeader;
        this.insightIcon = insightIcon;
        this.insightTitle = insightTitle;
        this.insightSub = insightSub;
        this.insightCount = insightCount;
        this.insightChevron = insightChevron;
        this.expandContent = expandContent;
        this.expandList = expandList;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root's layout_ attributes from XML are dropped. For a row placed in a
     * list, use the three-argument form with the list as parent and attachToParent false.
     */
    public static ItemInsightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated unattached so bind gets the card itself. Attaching during inflate would
     * return the parent. attachToParent true requires a non-null parent.
     */
    public static ItemInsightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_insight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemInsightBinding bind(View rootView) {
        int id;
        // Each step records id before looking it up, so the break leaves id naming the first
        // absent view in this order. All eight views are required, including the expandable part,
        // even when the card is shown collapsed.
        missingId: {
            id = R.id.insightHeader;
            LinearLayout insightHeader = ViewBindings.findChildViewById(rootView, id);
            if (insightHeader == null) {
                break missingId;
            }
            id = R.id.insightIcon;
            ImageView insightIcon = ViewBindings.findChildViewById(rootView, id);
            if (insightIcon == null) {
                break missingId;
            }
            id = R.id.insightTitle;
            TextView insightTitle = ViewBindings.findChildViewById(rootView, id);
            if (insightTitle == null) {
                break missingId;
            }
            id = R.id.insightSub;
            TextView insightSub = ViewBindings.findChildViewById(rootView, id);
            if (insightSub == null) {
                break missingId;
            }
            id = R.id.insightCount;
            TextView insightCount = ViewBindings.findChildViewById(rootView, id);
            if (insightCount == null) {
                break missingId;
            }
            id = R.id.insightChevron;
            ImageView insightChevron = ViewBindings.findChildViewById(rootView, id);
            if (insightChevron == null) {
                break missingId;
            }
            id = R.id.expandContent;
            LinearLayout expandContent = ViewBindings.findChildViewById(rootView, id);
            if (expandContent == null) {
                break missingId;
            }
            id = R.id.expandList;
            LinearLayout expandList = ViewBindings.findChildViewById(rootView, id);
            if (expandList == null) {
                break missingId;
            }
            // The root is cast rather than looked up. A layout whose root is not a
            // MaterialCardView throws ClassCastException.
            return new ItemInsightBinding((MaterialCardView) rootView, insightHeader, insightIcon, insightTitle, insightSub, insightCount, insightChevron, expandContent, expandList);
        }
        // getResourceName throws if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

