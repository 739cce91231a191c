package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.zentevo.analytics.R;

/** View binding of res/layout/fragment_about.xml (the About / settings screen). */
public final class AboutBinding implements ViewBinding {

    /**
     * The layout's root view, cast from the view passed to bind.
     */
    public final LinearLayout root;
    public final ImageView btnBack;
    public final TextView tvVersion;
    public final TextView tvPremiumStatus;
    public final TextView tvLanguageValue;
    public final LinearLayout rowLanguage;
    public final MaterialSwitch switchNotifications;
    public final MaterialSwitch switchBiometricLock;
    public final MaterialButton btnSendFeedback;
    public final MaterialButton btnOpenSurvey;
    public final MaterialButton btnSupportProject;
    public final MaterialButton btnPrivacyPolicy;
    public final MaterialButton btnClearData;

    public AboutBinding(LinearLayout root, ImageView btnBack, TextView tvVersion, TextView tvPremiumStatus, TextView tvLanguageValue, LinearLayout rowLanguage, MaterialSwitch switchNotifications, MaterialSwitch switchBiometricLock, MaterialButton btnSendFeedback, MaterialButton btnOpenSurvey, MaterialButton btnSupportProject, MaterialButton btnPrivacyPolicy, MaterialButton btnClearData) {
        this.root = root;
        this.btnBack = btnBack;
        this.tvVersion = tvVersion;
        this.tvPremiumStatus = tvPremiumStatus;
        this.tvLanguageValue = tvLanguageValue;
        this.rowLanguage = rowLanguage;
        this.switchNotifications = switchNotifications;
        this.switchBiometricLock = switchBiometricLock;
        this.btnSendFeedback = btnSendFeedback;
        this.btnOpenSurvey = btnOpenSurvey;
        this.btnSupportProject = btnSupportProject;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnClearData = btnClearData;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Always inflated unattached, then added by hand, so bind gets the layout's root. Attaching
     * during inflate would return the parent instead.
     */
    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up every bound view; throws naming the first one the layout lacks. */
    public static AboutBinding bind(View view) {
        // Searches the views below the given root, not the root itself.
        ImageView btnBack = ViewBindings.findChildViewById(view, R.id.btnBack);
        // Views are checked in this order and the first missing one is reported. The ones after it
        // are not looked up.
        if (btnBack == null) return missing(view, R.id.btnBack);
        TextView tvVersion = ViewBindings.findChildViewById(view, R.id.tvVersion);
        if (tvVersion == null) return missing(view, R.id.tvVersion);
        TextView tvPremiumStatus = ViewBindings.findChildViewById(view, R.id.tvPremiumStatus);
        if (tvPremiumStatus == null) return missing(view, R.id.tvPremiumStatus);
        TextView tvLanguageValue = ViewBindings.findChildViewById(view, R.id.tvLanguageValue);
        if (tvLanguageValue == null) return missing(view, R.id.tvLanguageValue);
        LinearLayout rowLanguage = ViewBindings.findChildViewById(view, R.id.rowLanguage);
        if (rowLanguage == null) return missing(view, R.id.rowLanguage);
        MaterialSwitch switchNotifications = ViewBindings.findChildViewById(view, R.id.switchNotifications);
        if (switchNotifications == null) return missing(view, R.id.switchNotifications);
        MaterialSwitch switchBiometricLock = ViewBindings.findChildViewById(view, R.id.switchBiometricLock);
        if (switchBiometricLock == null) return missing(view, R.id.switchBiometricLock);
        MaterialButton btnSendFeedback = ViewBindings.findChildViewById(view, R.id.btnSendFeedback);
        if (btnSendFeedback == null) return missing(view, R.id.btnSendFeedback);
        MaterialButton btnOpenSurvey = ViewBindings.findChildViewById(view, R.id.btnOpenSurvey);
        if (btnOpenSurvey == null) return missing(view, R.id.btnOpenSurvey);
        MaterialButton btnSupportProject = ViewBindings.findChildViewById(view, R.id.btnSupportProject);
        if (btnSupportProject == null) return missing(view, R.id.btnSupportProject);
        MaterialButton btnPrivacyPolicy = ViewBindings.findChildViewById(view, R.id.btnPrivacyPolicy);
        if (btnPrivacyPolicy == null) return missing(view, R.id.btnPrivacyPolicy);
        MaterialButton btnClearData = ViewBindings.findChildViewById(view, R.id.btnClearData);
        if (btnClearData == null) return missing(view, R.id.btnClearData);
        // The layout's root must be a LinearLayout, otherwise this throws ClassCastException.
        return new AboutBinding((LinearLayout) view, btnBack, tvVersion, tvPremiumStatus, tvLanguageValue, rowLanguage, switchNotifications, switchBiometricLock, btnSendFeedback, btnOpenSurvey, btnSupportProject, btnPrivacyPolicy, btnClearData);
    }

    /**
     * Declared to return the binding so bind can write "return missing(...)". It never returns; it
     * always throws.
     */
    private static AboutBinding missing(View view, int id) {
        // getResourceName gives the full "package:id/name" form, so the message names the exact
        // view.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
