package work;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.InsetsPaddingListener;
import app.ui.MotionUtils;
import app.ui.actions.AnimatorUpdateHandler;

import java.util.Locale;
import java.util.regex.Matcher;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

/** Avatar, count, pulse, header and navigation helpers shared by several screens. */
public final class AvatarHelper {

    private AvatarHelper() {
    }

    /** Shows the upper-cased first letter or digit of the name, or "?" when it has none. */
    public static void showAvatar(View avatar, TextView letter, String username) {
        // Symbols such as '_' or '.' are skipped. An empty name, or one made only of them, shows
        // '?'.
        String initial = "?";
        for (int i = 0; i < username.length(); i++) {
            char c = username.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                // Uses the device locale, so under some locales a letter upper-cases differently,
                // e.g. 'i' becomes 'İ' in Turkish.
                initial = String.valueOf(c).toUpperCase(Locale.getDefault());
                break;
            }
        }
        letter.setText(initial);
    }

    /**
     * Counts the text up from 0 to the value (AnimatorUpdateHandler kind 5); with system
     * animations off the final value is set at once.
     */
    public static void showCount(TextView view, int value) {
        // With animations off, no animator is created.
        if (!MotionUtils.isAnimationEnabled(view.getContext())) {
            view.setText(MotionUtils.formatNumber(value));
            return;
        }
        // Runs for 800 ms from 0 to value; a negative value counts down.
        ValueAnimator animator = ValueAnimator.ofInt(0, value);
        animator.setDuration(800L);
        animator.setInterpolator(MotionUtils.easeOutInterpolator);
        animator.addUpdateListener(new AnimatorUpdateHandler(5, view));
        animator.start();
    }

    /** Starts the endless skeleton alpha pulse (AnimatorUpdateHandler kind 6) and returns it. */
    public static ValueAnimator startPulse(View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200L);
        // Never ends by itself. The caller must cancel the returned animator.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new AnimatorUpdateHandler(6, view));
        animator.start();
        return animator;
    }

    /** Keeps the view's own top padding and adds the system-bar inset on top of it. */
    public static void applyInsets(View view) {
        // The padding is read once, here, and the listener keeps that base value.
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsPaddingListener(view.getPaddingTop()));
    }

    public static void styleHeader(View header) {
        applyInsets(header);
    }

    /** The callers' patterns carry no flags, so the pattern text alone rebuilds them. */
    public static MatchResult findMatch(Matcher matcher, int startIndex, CharSequence input) {
        // Searches from startIndex with a Kotlin Regex built from the pattern text. The matcher's
        // own position and groups are not used.
        return new Regex(matcher.pattern().pattern()).find(input, startIndex);
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
