/*
 * Builds the About screen. onCreateView inflates the view binding. onViewCreated fills in the
 * version line, the premium label and the current app language, sets the notification and
 * biometric switches from shared preferences, and wires each button to a listener object that is
 * given this fragment. The binding is valid only while the view exists and is cleared in
 * onDestroyView. updateRadioDot, which updateLanguageOption also reaches, animates the selection
 * state of a row.
 */
package com.zentevo.analytics.ui.about;

import app.ui.actions.AboutClickListener;
import app.ui.actions.AnimatorUpdateHandler;
import app.ui.actions.DialogActionListener;
import app.ui.actions.SwitchCheckedListener;
import app.ui.actions.VersionLongClickListener;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import androidx.fragment.app.Fragment;

import com.zentevo.analytics.R;

import databinding.AboutBinding;

import settings.PreferencesHolder;

public final class AboutFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public AboutBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AboutBinding b = AboutBinding.inflate(inflater, container, false);
        this.binding = b;
        return b.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        PreferencesHolder holder = new PreferencesHolder(requireContext());
        SharedPreferences prefs = holder.preferences;

        // One AboutClickListener class serves every button and picks its action by an integer
        // code: 0 back, 1 language row, 2 privacy policy, 3 support, 4 feedback, 5 survey, 6 clear
        // data.
        binding.btnBack.setOnClickListener(new AboutClickListener(this, 0));

        // Shown if the package lookup throws.
        String version = "1.0";
        try {
            android.content.pm.PackageInfo pi = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception ignored) { }

        binding.tvVersion.setText(
                getString(R.string.about_version, version));

        binding.tvVersion.setOnLongClickListener(new VersionLongClickListener(this));

        // ── Premium status ────────────────────────────────────────────
        binding.tvPremiumStatus.setText(getString(R.string.about_premium_active));

        // ── App language picker ───────────────────────────────────────
        LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
        // An empty locale list means the app follows the system locale, and get(0) is then null.
        // Otherwise only the language part is kept, so an app locale of es-MX gives es and the
        // Spanish label, while fr falls through to the system label.
        String langTag = appLocales.get(0) != null
                ? java.util.Objects.requireNonNull(
                        appLocales.get(0)).getLanguage()
                : null;
        binding.tvLanguageValue.setText(
                java.util.Objects.equals(langTag, "es")
                        ? getString(R.string.about_language_es)
                        : java.util.Objects.equals(langTag, "en")
                        ? getString(R.string.about_language_en)
                        : getString(R.string.about_language_system));

        binding.rowLanguage.setOnClickListener(new AboutClickListener(this, 1));

        // If the key has never been written, notifications default to on and biometric lock
        // defaults to off.
        binding.switchNotifications.setChecked(prefs.getBoolean("notifications_enabled", true));
        // The two switches use two SwitchCheckedListener constructors that differ only in argument
        // order, so swapping the arguments changes which handler a switch gets.
        binding.switchNotifications.setOnCheckedChangeListener(new SwitchCheckedListener(holder, this));

        binding.switchBiometricLock.setChecked(prefs.getBoolean("biometric_lock_enabled", false));
        binding.switchBiometricLock.setOnCheckedChangeListener(new SwitchCheckedListener(this, holder));

        binding.btnSendFeedback.setOnClickListener(new AboutClickListener(this, 4));

        binding.btnOpenSurvey.setOnClickListener(new AboutClickListener(this, 5));

        binding.btnSupportProject.setOnClickListener(new AboutClickListener(this, 3));

        binding.btnPrivacyPolicy.setOnClickListener(new AboutClickListener(this, 2));

        binding.btnClearData.setOnClickListener(new AboutClickListener(this, 6));
    }

    /**
     * Moves a radio row between selected and unselected: the dot scales between 0 and 1 and the
     * row background fades between alpha 0 and 255.
     */
    public static final void updateRadioDot(AboutFragment fragment, View row, boolean selected, boolean animate) {
        android.view.View dot = row.findViewById(R.id.radioDot);
        android.graphics.drawable.GradientDrawable rowBg =
                (row.getBackground() instanceof android.graphics.drawable.GradientDrawable)
                        ? (android.graphics.drawable.GradientDrawable) row.getBackground() : null;
        // A row without a GradientDrawable background gets one created here. It starts invisible
        // so its first selection fades in, and later calls reuse it.
        if (rowBg == null) {
            rowBg = new android.graphics.drawable.GradientDrawable();
            rowBg.setColor(fragment.requireContext().getColor(R.color.glass_card_strong));
            rowBg.setAlpha(0);
            row.setBackground(rowBg);
        }
        float targetScale = selected ? 1f : 0f;
        int targetAlpha = selected ? 255 : 0;
        // Without animation, the end state is applied at once.
        if (!animate) {
            dot.setScaleX(targetScale);
            dot.setScaleY(targetScale);
            rowBg.setAlpha(targetAlpha);
            return;
        }
        // Cancelling first keeps an earlier scale animation from competing with this one on quick
        // toggles.
        dot.animate().cancel();
        // A second control point with y of 1.3 makes the dot overshoot its target scale before
        // settling.
        dot.animate()
                .scaleX(targetScale).scaleY(targetScale)
                .setDuration(200)
                .setInterpolator(new android.view.animation.PathInterpolator(0.34f, 1.3f, 0.64f, 1f))
                .start();
        // Starting from the current alpha lets an interrupted fade continue from where it stopped
        // instead of jumping.
        android.animation.ValueAnimator rowAnimator =
                android.animation.ValueAnimator.ofInt(rowBg.getAlpha(), targetAlpha);
        rowAnimator.setDuration(220);
        rowAnimator.addUpdateListener(new AnimatorUpdateHandler(0, rowBg));
        rowAnimator.start();
    }

    /**
     * Same as {@link #updateRadioDot}: marks a language row as chosen or not (used by
     * LanguageSelectListener).
     */
    public static final void updateLanguageOption(AboutFragment fragment, View row, boolean selected, boolean animate) {
        updateRadioDot(fragment, row, selected, animate);
    }

    /**
     * Wipes the analysis folder, the share cards, the pending crash report, the unfollow queue and
     * the analysis counter, then restarts from SplashActivity (DialogActionListener action 0).
     */
    public final void clearAllData() {
        // Passes a null dialog, so action 0 must not use its dialog argument.
        new DialogActionListener(0, this).onClick(null, DialogInterface.BUTTON_POSITIVE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the view hierarchy, because the fragment can outlive its view.
        binding = null;
    }
}
