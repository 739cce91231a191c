/*
 * Groups stateless UI helpers: view animations, spring press scaling, haptics, snackbars, opening
 * links, and locale-aware date and number formatting. Only attachSpringTouch checks
 * isAnimationEnabled; the other animation helpers run regardless of the system setting. The date
 * helpers share one rule: a timestamp below 10^12 is read as seconds and multiplied by 1000, and
 * any larger one is read as milliseconds. The short aliases at the end each call one main helper,
 * so changing a main helper changes every alias that points to it.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import com.zentevo.analytics.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object MotionUtils {

    /**
     * Cubic Bezier with control points (0.22, 1) and (0.36, 1). It starts fast and eases into the
     * end without passing it. showSlideIn uses it, and INTERPOLATOR exposes it.
     */
    @JvmField
    val easeOutInterpolator = PathInterpolator(0.22f, 1f, 0.36f, 1f)

    /**
     * The second control point's y of 1.2 is above 1, so the value overshoots the target before it
     * settles back.
     */
    val overshootInterpolator = PathInterpolator(0.34f, 1.2f, 0.64f, 1f)

    @JvmStatic
    fun isAnimationEnabled(context: Context): Boolean {
        // Reads the system animator duration scale, using 1 when it is unset. Only a scale of
        // exactly 0 turns the result false.
        return Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE, 1f
        ) != 0f
    }

    @JvmStatic
    fun attachSpringTouch(
        view: View
    ) {
        val context = view.context
        // With animations off, no listener is installed. Otherwise setOnTouchListener replaces any
        // touch listener the view already had.
        if (!isAnimationEnabled(context)) return

        // Both springs act on the view's own scale properties. ScaleTouchListener receives them
        // and decides when to drive them.
        val scaleXSpring = SpringAnimation(view, SpringAnimation.SCALE_X)
        val scaleYSpring = SpringAnimation(view, SpringAnimation.SCALE_Y)

        view.setOnTouchListener(ScaleTouchListener(scaleXSpring, scaleYSpring))
    }

    @JvmStatic
    fun applySpring(
        scaleXSpring: SpringAnimation,
        scaleYSpring: SpringAnimation,
        target: Float
    ) {
        // Each call installs a new force whose final position is target. Low stiffness and
        // no-bounce damping give a slow approach with no overshoot. animateToFinalPosition then
        // starts the spring, or retargets one that is already running.
        scaleXSpring.spring = SpringForce(target).apply {
            stiffness = SpringForce.STIFFNESS_LOW
            dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
        }
        scaleYSpring.spring = SpringForce(target).apply {
            stiffness = SpringForce.STIFFNESS_LOW
            dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
        }
        scaleXSpring.animateToFinalPosition(target)
        scaleYSpring.animateToFinalPosition(target)
    }

    @JvmStatic
    fun bounceScaleUp(view: View) {
        // Cancelling and resetting scale first makes repeated calls restart from 1 instead of
        // stacking on a partly scaled view.
        view.animate().cancel()
        view.scaleX = 1f
        view.scaleY = 1f
        // Grows to 1.08 over 140 ms on an overshooting curve, then the end action eases back to 1
        // over another 140 ms. A cancel skips the end action, but the next call resets scale
        // anyway.
        view.animate()
            .scaleX(1.08f).scaleY(1.08f)
            .setDuration(140)
            .setInterpolator(PathInterpolator(0.34f, 1.4f, 0.64f, 1f))
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(140).start() }
            .start()
    }

    @JvmStatic
    fun fadeOutAndHide(view: View, then: View) {
        // Alpha is set back to 1 once the view is gone, so it is opaque the next time it shows.
        // then appears at once, with no animation of its own.
        view.animate().alpha(0f).setDuration(260).withEndAction {
            view.alpha = 1f
            view.visibility = View.GONE
            then.visibility = View.VISIBLE
        }.start()
    }

    @JvmStatic
    fun performHaptic(view: View) {
        // CONFIRM exists only from API level 30 (R), so older versions use VIRTUAL_KEY.
        view.performHapticFeedback(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                HapticFeedbackConstants.CONFIRM
            else
                HapticFeedbackConstants.VIRTUAL_KEY
        )
    }

    @JvmStatic
    fun formatMonthYear(yyyymm: String): String {
        // Expects year and month joined by one hyphen. Any other number of parts, or a non-numeric
        // part, returns the input unchanged. month - 1 is needed because Calendar months count
        // from zero.
        val parts = yyyymm.split("-")
        if (parts.size != 2) return yyyymm
        val year = parts[0].toIntOrNull() ?: return yyyymm
        val month = parts[1].toIntOrNull() ?: return yyyymm
        val cal = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        // MMMM gives the full month name in the default locale. replaceFirstChar capitalizes it
        // for locales that write month names in lowercase.
        val fmt = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        val formatted = fmt.format(cal.time)
        return formatted.replaceFirstChar { it.uppercase() }
    }

    @JvmStatic
    fun openInstagramProfile(context: Context, username: String): Boolean {
        // Keeps only letters, digits, underscore and dot, so "@some user" becomes "someuser". An
        // empty result returns false before any toast or intent.
        val clean = username.filter { it.isLetterOrDigit() || it == '_' || it == '.' }
        if (clean.isEmpty()) return false
        val prefs = context.getSharedPreferences("studio_analytics_prefs", Context.MODE_PRIVATE)
        val hintCount = prefs.getInt("ig_black_screen_hint_count", 0)
        // The hint toast appears on the first three calls only. After that, the stored counter
        // stays at 3.
        if (hintCount < 3) {
            prefs.edit { putInt("ig_black_screen_hint_count", hintCount + 1) }
            Toast.makeText(context, context.getString(R.string.profile_open_hint), Toast.LENGTH_LONG).show()
        }
        // Any exception from startActivity, such as no app handling the view intent, becomes false
        // instead of propagating.
        return try {
            val intent = Intent(Intent.ACTION_VIEW, "https://www.instagram.com/$clean/".toUri())
            context.startActivity(intent)
            true
        } catch (_: Exception) {
            false
        }
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // On failure it shows a short error toast; callers get no result to check.
        try {
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            context.startActivity(intent)
        } catch (_: Exception) {
            Toast.makeText(context, context.getString(R.string.error_open_url), Toast.LENGTH_SHORT).show()
        }
    }

    @JvmStatic
    fun showWithScaleIn(view: View) {
        // A view that is already visible is left alone, so repeated calls don't restart the
        // animation. Otherwise it fades in from 0.8 scale and overshoots past full size before
        // settling.
        if (view.visibility == View.VISIBLE) return
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        view.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(320)
            .setInterpolator(overshootInterpolator)
            .start()
    }

    @JvmStatic
    fun pulseScale(view: View) {
        // Same pattern as bounceScaleUp, but with a larger peak of 1.25 and 160 ms in each
        // direction.
        view.animate().cancel()
        view.scaleX = 1f
        view.scaleY = 1f
        view.animate()
            .scaleX(1.25f)
            .scaleY(1.25f)
            .setDuration(160)
            .setInterpolator(PathInterpolator(0.34f, 1.4f, 0.64f, 1f))
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(160).start() }
            .start()
    }

    @JvmStatic
    fun showSlideIn(view: View) {
        if (view.visibility == View.VISIBLE) return
        // Converts 40 dp to pixels; at density 3.0 the view starts 120 px above its resting place.
        val height = view.resources.displayMetrics.density * 40
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.translationY = -height
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(320)
            .setInterpolator(easeOutInterpolator)
            .start()
    }

    @JvmStatic
    fun showCheckSnackbar(view: View, message: String) {
        makeSnackbar(view, message, R.drawable.ic_check).show()
    }

    @JvmStatic
    fun showSnackbar(view: View, message: String) {
        makeSnackbar(view, message, null).show()
    }

    private fun makeSnackbar(view: View, message: String, iconRes: Int?): Snackbar {
        // 1800 is a custom duration in milliseconds rather than one of the LENGTH constants.
        val snackbar = Snackbar.make(view, message, 1800)
        val snackbarView = snackbar.view
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
        if (iconRes != null) {
            // The icon goes on the material snackbar text view. If that view isn't found, the
            // snackbar shows without an icon. Padding is 8 dp converted to pixels.
            val textView = snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            if (textView != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
                textView.compoundDrawablePadding = (8 * textView.resources.displayMetrics.density).toInt()
            }
        }
        return snackbar
    }

    @JvmStatic
    fun formatElapsed(timestampSeconds: Long, context: Context): String {
        // Zero or negative input gives an empty string.
        if (timestampSeconds <= 0) return ""
        // Values below 10^12 are taken as seconds, larger ones as milliseconds
        val millis = if (timestampSeconds < 1000000000000L) timestampSeconds * 1000L else timestampSeconds
        val start = Calendar.getInstance().apply { timeInMillis = millis }
        val end = Calendar.getInstance()

        // Counts whole calendar years and months. Months drop by one when today's day of month
        // hasn't reached the start's: a start on day 20 with today on day 10, two months later,
        // counts 1 month.
        var years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR)
        var months = end.get(Calendar.MONTH) - start.get(Calendar.MONTH)
        if (end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) months--
        if (months < 0 && years > 0) {
            // A negative month difference borrows one year; with no year to borrow the timestamp
            // is in the future and falls through to 0 days.
            years--
            months += 12
        }

        val res = context.resources
        // Picks years with months, years alone, months alone, or else elapsed days. Each count
        // both selects the plural form and fills its placeholder.
        return when {
            years > 0 && months > 0 -> {
                val y = res.getQuantityString(R.plurals.numbers_years, years, years)
                val m = res.getQuantityString(R.plurals.numbers_months, months, months)
                res.getString(R.string.numbers_duration_years_months, y, m)
            }
            years > 0 -> res.getQuantityString(R.plurals.numbers_years, years, years)
            months > 0 -> res.getQuantityString(R.plurals.numbers_months, months, months)
            else -> {
                // Integer division by 86,400,000 truncates, so 47 hours counts as 1 day. Clamping
                // keeps future timestamps at 0 days.
                val days = ((Date().time - millis) / (1000L * 60 * 60 * 24)).toInt().coerceAtLeast(0)
                res.getQuantityString(R.plurals.numbers_days, days, days)
            }
        }
    }

    @JvmStatic
    fun formatDateOrNone(timestampSeconds: Long, context: Context): String {
        // Only exactly 0 gets the no-date text; negative values are still formatted as dates.
        if (timestampSeconds == 0L) return context.getString(R.string.results_no_date)
        val millis = if (timestampSeconds < 1000000000000L) timestampSeconds * 1000L else timestampSeconds
        return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(millis))
    }

    @JvmStatic
    fun formatDateTime(timestampSeconds: Long): String {
        val millis = if (timestampSeconds < 1000000000000L) timestampSeconds * 1000L else timestampSeconds
        return SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(millis))
    }

    /**
     * Uses the default locale's digit grouping, so 1234567 becomes "1,234,567" in English locales.
     */
    @JvmStatic
    fun formatNumber(value: Int): String =
        NumberFormat.getNumberInstance(Locale.getDefault()).format(value)

    /**
     * Refers to the same instance as easeOutInterpolator.
     */
    @JvmField
    val INTERPOLATOR = easeOutInterpolator

    @JvmStatic fun animationsEnabled(context: Context): Boolean = isAnimationEnabled(context)
    @JvmStatic fun areAnimationsEnabled(context: Context): Boolean = isAnimationEnabled(context)
    @JvmStatic fun applyPressEffect(view: View) = attachSpringTouch(view)
    @JvmStatic fun applyButtonMotion(view: View) = attachSpringTouch(view)
    @JvmStatic fun fadeIn(view: View) = showWithScaleIn(view)
    @JvmStatic fun animateIn(view: View) = showWithScaleIn(view)
    @JvmStatic fun confirmFeedback(view: View) = performHaptic(view)
    @JvmStatic fun toggleFeedback(view: View) = performHaptic(view)
    @JvmStatic fun showMessage(view: View, message: String) = showSnackbar(view, message)
    @JvmStatic fun showInfo(view: View, message: String) = showSnackbar(view, message)
    @JvmStatic fun showNotice(view: View, message: String) = showSnackbar(view, message)
    @JvmStatic fun showError(view: View, message: String) = showSnackbar(view, message)
    @JvmStatic fun showSuccess(view: View, message: String) = showCheckSnackbar(view, message)
    @JvmStatic fun openProfile(context: Context, username: String): Boolean = openInstagramProfile(context, username)
    @JvmStatic fun formatCount(value: Int): String = formatNumber(value)
    @JvmStatic fun formatValue(value: Int): String = formatNumber(value)
    @JvmStatic fun formatDate(timestamp: Long): String = formatDateTime(timestamp)
    /**
     * The two formatDate overloads differ. Without a context the result includes hours and
     * minutes; with one it gives the date only, or the no-date text for 0.
     */
    @JvmStatic fun formatDate(timestamp: Long, context: Context): String = formatDateOrNone(timestamp, context)
    @JvmStatic fun formatDuration(timestamp: Long, context: Context): String = formatElapsed(timestamp, context)
    @JvmStatic fun formatMonth(yyyymm: String): String = formatMonthYear(yyyymm)
    @JvmStatic fun formatMonthKey(yyyymm: String): String = formatMonthYear(yyyymm)

}

/** The same motion helpers under the name some callers use. */
object MotionHelper {
    /**
     * Both members only delegate to MotionUtils, so they behave exactly as its helpers do.
     */
    @JvmStatic
    fun scalePair(scaleXSpring: SpringAnimation, scaleYSpring: SpringAnimation, target: Float) =
        MotionUtils.applySpring(scaleXSpring, scaleYSpring, target)

    @JvmStatic
    fun areAnimationsEnabled(context: Context): Boolean = MotionUtils.isAnimationEnabled(context)
}
