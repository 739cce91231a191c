/*
 * Level-filtered wrapper over android.util.Log with a lazily created shared instance. Each method
 * logs only when minimumLoggingLevel is at or below the Log constant for its level: 3 for debug, 4
 * for info, 5 for warn and 6 for error.
 */
package work;

import android.util.Log;

public final class Logger {
    public static final Object lock;
    public static volatile Logger instance;
    public final int minimumLoggingLevel;

    static {
        lock = new Object();
    }

    public Logger(int minimumLoggingLevel) {
        this.minimumLoggingLevel = minimumLoggingLevel;
    }

    public final void debug(String tag, String message) {
        if (this.minimumLoggingLevel <= 3) {
            Log.d(tag, message);
        }
    }

    public final void warning(String tag, String message) {
        if (this.minimumLoggingLevel <= 5) {
            Log.w(tag, message);
        }
    }

    public final void error(String tag, String message) {
        if (this.minimumLoggingLevel <= 6) {
            Log.e(tag, message);
        }
    }

    public final void errorWithThrowable(String tag, String message, Throwable throwable) {
        if (this.minimumLoggingLevel <= 6) {
            Log.e(tag, message, throwable);
        }
    }

    public final void info(String tag, String message) {
        if (this.minimumLoggingLevel <= 4) {
            Log.i(tag, message);
        }
    }

    /**
     * Creates the default instance with level 3 while holding the lock, so concurrent first calls
     * share one object, and every method on it logs.
     */
    public static Logger getInstance() {
        Logger logger;
        synchronized (lock) {
            if (Logger.instance == null) {
                Logger.instance = new Logger(3);
            }
            logger = Logger.instance;
        }
        return logger;
    }

    /**
     * Prefixes WM- and keeps at most 20 tag characters. For example, a 25-character tag gives WM-
     * plus its first 20 characters, 23 in all, which fits the builder capacity. A null tag throws.
     */
    public static String tagWithPrefix(String tag) {
        int length = tag.length();
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        if (length >= 20) {
            builder.append(tag.substring(0, 20));
        } else {
            builder.append(tag);
        }
        return builder.toString();
    }
}
