/*
 * Collects one-line static forwarders that reach DisplayCutout safe insets, Icon fields, a
 * context's main executor, async handlers, ICU digit strings, precomputed-text parameters and two
 * TextView and ViewConfiguration settings. Each method passes its argument to a single framework
 * call and returns the result unchanged, and the class keeps no state.
 */
package app.compat;

import android.content.Context;
import android.graphics.drawable.Icon;
import android.icu.text.DecimalFormatSymbols;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.PrecomputedText;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.concurrent.Executor;

import widget.TextMetricsHolder;

/**
 * Static wrappers around framework methods that only exist on newer API levels.
 */
public abstract class ApiCompat {
    public static int          bottomInset(DisplayCutout n)      { return n.getSafeInsetBottom(); }
    /**
     * The icon comes in as Object and is cast to Icon, so any other argument throws
     * ClassCastException; iconUri, iconResId and iconResPackage make the same cast.
     */
    public static int          iconType(Object ic)               { return ((Icon) ic).getType(); }
    public static Uri          iconUri(Object ic)                { return ((Icon) ic).getUri(); }
    public static Executor     mainExecutor(Context c)           { return c.getMainExecutor(); }
    public static Handler      createAsync(Looper looper)        { return Handler.createAsync(looper); }
    /**
     * Makes the same call as createAsync above, returning a new Handler whose messages are
     * asynchronous and so are not held back by synchronization barriers.
     */
    public static Handler      createAsyncHandler(Looper looper) { return Handler.createAsync(looper); }
    public static String[]     digitStrings(DecimalFormatSymbols symbols) { return symbols.getDigitStrings(); }
    public static int          iconResId(Object ic)              { return ((Icon) ic).getResId(); }
    public static String       iconResPackage(Object ic)         { return ((Icon) ic).getResPackage(); }
    public static int          leftInset(DisplayCutout n)        { return n.getSafeInsetLeft(); }
    public static int          rightInset(DisplayCutout n)       { return n.getSafeInsetRight(); }
    public static int          topInset(DisplayCutout n)         { return n.getSafeInsetTop(); }
    public static PrecomputedText.Params textMetricsParams(TextMetricsHolder holder) { return holder.getTextMetricsParams(); }
    public static void         setFirstBaselineToTopHeight(TextView view, int height) { view.setFirstBaselineToTopHeight(height); }
    public static boolean      shouldShowMenuShortcuts(ViewConfiguration configuration) { return configuration.shouldShowMenuShortcutsWhenKeyboardPresent(); }
}
