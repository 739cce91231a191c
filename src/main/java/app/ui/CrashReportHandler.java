/*
 * Uncaught-exception handler that first saves a crash report through CrashReporter, then passes
 * the same thread and throwable to the handler it wraps, if there is one.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import support.CrashReporter;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    public final Context context;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        this.context = context;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // A failure while saving is logged and swallowed, so the wrapped handler below still runs.
        try {
            // Delegar toda la lógica al CrashReporter
            CrashReporter.saveCrashReport(context, throwable);
        } catch (Exception e) {
            Log.e("CrashReporter", "No se pudo guardar el reporte de crash", e);
        }

        // Delegar al handler anterior
        if (defaultHandler != null) {
            // With a null previous handler, this method simply returns after saving the report.
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
