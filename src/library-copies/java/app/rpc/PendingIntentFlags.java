/*
 * Holds the PendingIntent flag to add: FLAG_MUTABLE on API 31 and above, and zero below that.
 */
package app.rpc;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {

    public static final int pendingIntentFlags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;


}
