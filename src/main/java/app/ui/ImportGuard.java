package app.ui;

import android.content.Context;

/** Whether an import may start: the same minimum-version gate as {@link UpdateGate#checkMinVersion}. */
public final class ImportGuard {

    private ImportGuard() {
    }

    /** False (and the update dialog shown) when this version is below the remote minimum. */
    public static boolean canImport(Context context) {
        // The same check as UpdateGate, so any change to its minimum-version rule applies here
        // too.
        return UpdateGate.checkMinVersion(context);
    }
}
