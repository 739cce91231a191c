package com.zentevo.analytics;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.RemoteConfigManager;
import app.ui.actions.DialogActionListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Launcher screen. Holds the forced-update gate: when the remote config asks for a newer version
 * than the installed one, only the update dialog is shown; otherwise it hands over to MainActivity.
 */
public final class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (RemoteConfigManager.INSTANCE.getRemoteConfig(this).getMinAppVersion() > installedVersionCode()) {
            // Not cancelable and not finished, so the dialog's button is the only way on.
            new MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.update_required_title)
                    .setMessage(R.string.update_required_body)
                    .setCancelable(false)
                    .setPositiveButton(R.string.update_required_action, new DialogActionListener(5, this))
                    .show();
            return;
        }
        // Reached only when the minimum is at most the installed code.
        startActivity(new Intent(this, MainActivity.class));
        // Finished so that back from MainActivity does not return here.
        finish();
    }

    /** The installed version code; if the package lookup fails the gate stays open. */
    private long installedVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // No minimum can exceed Long.MAX_VALUE, so a failed lookup never blocks the app.
            return Long.MAX_VALUE;
        }
    }
}
