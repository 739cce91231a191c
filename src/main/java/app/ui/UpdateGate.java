/*
 * Blocks use of an outdated build by comparing the installed version code with the remote config's
 * minimum. When the installed code is lower, it shows a dialog that cannot be cancelled. Its
 * positive button uses a DialogActionListener built with 4 and the context, and its negative
 * button only closes the dialog. Returns false when the dialog was shown and true otherwise.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.RemoteConfig;

import app.ui.actions.DialogActionListener;

public final class UpdateGate {
    public static boolean checkMinVersion(Context context) {
        final RemoteConfig config = RemoteConfigManager.getRemoteConfig(context);
        Integer versionCode;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and up the long code is cast to int, which keeps only its low 32 bits.
                // Older releases read the int field.
                versionCode = (int)packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception ex) {
            // When the package lookup fails, the version is unknown and the check passes without
            // showing a dialog.
            versionCode = null;
        }
        // Example: an installed code of 41 with a minimum of 42 shows the dialog, while 42 or more
        // returns true.
        if (versionCode != null && versionCode < config.getMinAppVersion()) {
            final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle(R.string.update_required_title);
            builder.setMessage(R.string.update_required_body);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.update_required_action, new DialogActionListener(4, context));
            builder.setNegativeButton(R.string.close, null);
            builder.show();
            return false;
        }
        return true;
    }
}
