package app.analytics.loaders;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import navigation.ValueFactory;

import storage.PreferencesHolder;

// Library half of the merged lambda (coroutines combine: array of nulls; Room/SQLite lazy values:
// the framework open helper), kept out of compilation; the app half is
// src/main/java/app/analytics/loaders/SwitchProvider.java.
public final class SwitchProvider
        extends Lambda
        implements Function0 {

    /**
     * Kind 16 builds the array, kind 17 asks the factory, and every other kind builds the open
     * helper.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 16:
                // The new array matches the flow array's length but is left all null.
                return new values.FlowValue[((flow.DataFlow[]) source).length];
            case 17:
                return ((ValueFactory) source).create();
            default:
                database.FrameworkOpenHelper props = (database.FrameworkOpenHelper) source;
                Context context0 = props.context;
                String name = props.name;
                SQLiteOpenHelper helper;
                // A named database with useNoBackupDirectory lives in the no-backup directory, so
                // it is left out of backups; without a name the helper stays in memory.
                if (name != null && props.useNoBackupDirectory) {
                    File noBackupFilesDir = context0.getNoBackupFilesDir();
                    Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
                    // Example: the name "app.db" opens the file app.db inside the no-backup
                    // directory, by absolute path.
                    String absolutePath = new File(noBackupFilesDir, name).getAbsolutePath();
                    PreferencesHolder migration = new PreferencesHolder(17);
                    com.google.android.gms.internal.play_billing.h errorHandler = props.callback;
                    boolean allowDataLoss = props.allowDataLossOnRecovery;
                    helper = new database.OpenHelper(context0, absolutePath, migration, errorHandler, allowDataLoss);
                } else {
                    // Also reached for a named database with useNoBackupDirectory off. The name is
                    // then passed on as given.
                    String str = props.name;
                    PreferencesHolder migration = new PreferencesHolder(17);
                    com.google.android.gms.internal.play_billing.h errorHandler = props.callback;
                    boolean allowDataLoss = props.allowDataLossOnRecovery;
                    // Both paths pass the same callback and allowDataLossOnRecovery, so only the
                    // path differs.
                    helper = new database.OpenHelper(context0, str, migration, errorHandler, allowDataLoss);
                }
                // Write-ahead logging is set before the helper is returned, ahead of any open.
                helper.setWriteAheadLoggingEnabled(props.writeAheadLoggingEnabled);
                return helper;
        }
    }
}
