package support;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.analysis.AnalysisRepository;
import app.ui.MotionUtils;
import app.ui.UnfollowQueue;

import com.zentevo.analytics.R;
import com.zentevo.analytics.SplashActivity;
import com.zentevo.analytics.data.model.AnalysisResult;
import com.zentevo.analytics.widget.StudioWidgetProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Base of the analysis errors ({@code analysis.InitialState}, {@code analysis.GenericError}) and
 * holder of the crash report file, the home-screen widget refresh and a few library hand-ons.
 */
public abstract class CrashReporter {

    /** Written by {@link #saveCrashReport}; AboutFragment's clear-all deletes it. */
    public static final String CRASH_FILE = "pending_crash_report.txt";

    protected CrashReporter() {
    }

    // ── Crash report ────────────────────────────────────────────────────

    /**
     * Writes the time, the Android version, the device model and the stack trace of the crash to
     * filesDir/pending_crash_report.txt, replacing an earlier report.
     */
    public static void saveCrashReport(Context context, Throwable throwable) {
        StringWriter trace = new StringWriter();
        PrintWriter printer = new PrintWriter(trace);
        throwable.printStackTrace(printer);
        // Flushed so the whole trace is in the StringWriter before it is read.
        printer.flush();
        // Uses the local time zone; Locale.US keeps ASCII digits.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String report = "time=" + time + "\n"
                + "sdk=" + android.os.Build.VERSION.SDK_INT + "\n"
                + "device=" + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + "\n"
                + "\n" + trace;
        File file = new File(context.getFilesDir(), CRASH_FILE);
        // false truncates the file, so only the latest crash is kept.
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            out.write(report);
        } catch (Exception e) {
            Log.e("CrashReporter", "crash report not written", e);
        }
    }

    // ── Home-screen widget ──────────────────────────────────────────────

    /** Fills one placed widget with the last analysis' counts and the queue size. */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // A fresh RemoteViews is built each time, so every text is set explicitly below.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_studio);
        AnalysisResult meta = AnalysisRepository.cache.getInstance(context).loadMeta();
        // Without a stored analysis the counts keep the layout's dash.
        if (meta != null) {
            views.setTextViewText(R.id.tvWidgetFollowers, MotionUtils.formatNumber(meta.getFollowersCount()));
            views.setTextViewText(R.id.tvWidgetFollowing, MotionUtils.formatNumber(meta.getFollowingCount()));
            views.setTextViewText(R.id.tvWidgetNotFollowingBack, MotionUtils.formatNumber(meta.getNotFollowingBackCount()));
        } else {
            views.setTextViewText(R.id.tvWidgetFollowers, "-");
            views.setTextViewText(R.id.tvWidgetFollowing, "-");
            views.setTextViewText(R.id.tvWidgetNotFollowingBack, "-");
        }
        int queued = UnfollowQueue.Companion.getInstance(context).getQueue().size();
        views.setTextViewText(R.id.tvWidgetQueue, MotionUtils.formatNumber(queued));
        // A tap anywhere on the widget opens the app as the launcher does.
        Intent open = new Intent(context, SplashActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 is the same for every widget, so all widgets share one PendingIntent for
        // the same intent. FLAG_IMMUTABLE is required from Android 12.
        views.setOnClickPendingIntent(R.id.widgetRoot, PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /** Updates every placed widget of {@link StudioWidgetProvider}. */
    public static void refresh(Context context) {
        // The application context is used throughout, so no Activity context is handed on to the
        // widget updates.
        Context appContext = context.getApplicationContext();
        AppWidgetManager manager = AppWidgetManager.getInstance(appContext);
        if (manager == null) return;
        // Empty when no widget is placed, so nothing is updated.
        int[] ids = manager.getAppWidgetIds(new ComponentName(appContext, StudioWidgetProvider.class));
        for (int id : ids) {
            updateWidget(appContext, manager, id);
        }
    }

    /** Widget refresh after all data was cleared. */
    public static void performCrashReport(Context context) {
        // Does exactly what refresh does; nothing is written to the crash file here.
        refresh(context);
    }

    // ── Library hand-ons ────────────────────────────────────────────────

    public static Lazy viewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer,
                                     Function0 extrasProducer, Function0 factoryProducer) {
        // This method and the next delegate unchanged to the same library call.
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    public static Lazy createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer,
                                           Function0 extrasProducer, Function0 factoryProducer) {
        return FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    public static int checkPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }
}
