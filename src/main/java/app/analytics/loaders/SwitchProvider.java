package app.analytics.loaders;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.d1;

import com.zentevo.analytics.ui.activity.ActivityFragment;
import com.zentevo.analytics.ui.analysis.AnalysisFragment;
import com.zentevo.analytics.ui.comparison.ComparisonFragment;
import com.zentevo.analytics.ui.evolution.EvolutionFragment;
import com.zentevo.analytics.ui.home.HomeFragment;
import com.zentevo.analytics.ui.insights.InsightsFragment;
import com.zentevo.analytics.ui.network.NetworkGraphFragment;
import com.zentevo.analytics.ui.numbers.NumbersFragment;
import com.zentevo.analytics.ui.privacy.PrivacyFragment;
import com.zentevo.analytics.ui.security.SecurityFragment;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import navigation.ValueFactory;

import storage.PreferencesHolder;

/**
 * Lazily supplied values; {@link #kind} selects what is returned for the given source.
 */
public final class SwitchProvider
        extends Lambda
        implements Function0 {

    /**
     * Even kinds up to 20 return the fragment given; odd ones below 22 call the nested provider.
     * 16 makes an empty array, 17 uses the factory, and other values build an open helper.
     */
    public final int kind;
    public final Object source;

    public SwitchProvider(int kind, Object source) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return (ActivityFragment) source;
            case 1:
                return (d1) ((SwitchProvider) source).invoke();
            case 2:
                return (AnalysisFragment) source;
            case 3:
                return (d1) ((SwitchProvider) source).invoke();
            case 4:
                return (ComparisonFragment) source;
            case 5:
                return (d1) ((SwitchProvider) source).invoke();
            case 6:
                return (EvolutionFragment) source;
            case 7:
                return (d1) ((SwitchProvider) source).invoke();
            case 8:
                return (HomeFragment) source;
            case 9:
                return (d1) ((SwitchProvider) source).invoke();
            case 10:
                return (InsightsFragment) source;
            case 11:
                return (d1) ((SwitchProvider) source).invoke();
            case 12:
                return (NetworkGraphFragment) source;
            case 13:
                return (d1) ((SwitchProvider) source).invoke();
            case 14:
                return (NumbersFragment) source;
            case 15:
                return (d1) ((SwitchProvider) source).invoke();
            case 16:
                // The new array matches the flow array's length but is left all null.
                return new values.FlowValue[((flow.DataFlow[]) source).length];
            case 17:
                return ((ValueFactory) source).create();
            case 18:
                return (PrivacyFragment) source;
            case 19:
                return (d1) ((SwitchProvider) source).invoke();
            case 20:
                return (SecurityFragment) source;
            case 21:
                return (d1) ((SwitchProvider) source).invoke();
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
                    String absolutePath = new File(noBackupFilesDir, name).getAbsolutePath();
                    PreferencesHolder migration = new PreferencesHolder(17);
                    com.google.android.gms.internal.play_billing.h errorHandler = props.callback;
                    boolean lowwwip = props.allowDataLossOnRecovery;
                    helper = new database.OpenHelper(context0, absolutePath, migration, errorHandler, lowwwip);
                } else {
                    String str = props.name;
                    PreferencesHolder migration = new PreferencesHolder(17);
                    com.google.android.gms.internal.play_billing.h errorHandler = props.callback;
                    boolean lowwwip = props.allowDataLossOnRecovery;
                    helper = new database.OpenHelper(context0, str, migration, errorHandler, lowwwip);
                }
                // Write-ahead logging is set before the helper is returned, ahead of any open.
                helper.setWriteAheadLoggingEnabled(props.writeAheadLoggingEnabled);
                return helper;
        }
    }
}
