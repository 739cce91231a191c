/*
 * Runs the action picked by a positive button in one of several confirmation dialogs, chosen by
 * the integer action code and applied to the target object that the dialog's screen supplied. The
 * class serves every such dialog, so each code must be paired with a target of the type its case
 * casts to, or the cast throws ClassCastException before any work is done. Codes 0 and 2 erase
 * stored state and update the UI, codes 1 and 3 open a document picker for an import, and code 4
 * and any other code send the user to the update address.
 */
package app.ui.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.analysis.AnalysisRepository;

import app.ui.ImportGuard;
import app.ui.MotionUtils;
import app.ui.UnfollowQueue;

import com.zentevo.analytics.R;
import com.zentevo.analytics.SplashActivity;
import com.zentevo.analytics.ui.about.AboutFragment;
import com.zentevo.analytics.ui.comparison.ComparisonFragment;
import com.zentevo.analytics.ui.queue.UnfollowQueueFragment;
import com.zentevo.analytics.ui.results.ResultsFragment;

import java.io.File;

import kotlin.io.FilesKt;

import support.CrashReporter;

/**
 * Holds an action code and its target, both fixed when the listener is built; onClick ignores the
 * `which` button index that the dialog passes in.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object t = this.target;
        // Each case casts t for itself: action 2 given a ResultsFragment fails at the cast, and
        // any code other than 0 to 4 expects a SplashActivity.
        switch (this.action) {
            case 0 -> {
                // Wipe stored analyses, queue state and counters, then restart from the splash screen.
                AboutFragment aboutFragment = (AboutFragment) t;
                LinearLayout linearLayout = aboutFragment.binding.getRoot();
                MotionUtils.confirmFeedback(linearLayout);
                Context appCtx = aboutFragment.requireContext().getApplicationContext();
                AnalysisRepository analysisRepository = AnalysisRepository.cache.getInstance(appCtx);
                // The analysis directory, the share_cards cache folder and the pending crash
                // report file are removed together, so no files derived from the old analyses stay
                // behind.
                FilesKt.deleteRecursively(analysisRepository.getAnalysisDir());
                Context context2 = analysisRepository.context;
                File file = new File(context2.getCacheDir(), "share_cards");
                FilesKt.deleteRecursively(file);
                File file2 = new File(context2.getFilesDir(), "pending_crash_report.txt");
                file2.delete();
                // The queue keys and the protected and nominated lists are removed, and the
                // singleton's in-memory copies are then set to null so that it does not keep
                // serving the removed values.
                UnfollowQueue queueManager = UnfollowQueue.Companion.getInstance(appCtx);
                SharedPreferences prefs = queueManager.prefs;
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove("queue");
                editor.remove("done_today");
                editor.remove("setup_done_today");
                editor.remove("protected_users");
                editor.remove("nominated_famous_users");
                editor.apply();
                queueManager.queueCache = null;
                queueManager.protectedUsers = null;
                queueManager.nominatedUsers = null;
                // Only the analyses counter in this preferences file is reset, and it is stored as
                // 0 rather than removed; other keys in the file are kept.
                SharedPreferences prefs2 = appCtx.getSharedPreferences("studio_analytics_prefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = prefs2.edit();
                editor2.putInt("total_analyses_count", 0);
                editor2.apply();
                CrashReporter.performCrashReport(appCtx);
                Toast.makeText(appCtx, R.string.about_cleared, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(appCtx, SplashActivity.class);
                // New task, clearing the back stack
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The hosting activity is finished after the splash screen starts, so no screen
                // that shows the erased data stays open.
                aboutFragment.startActivity(intent);
                aboutFragment.requireActivity().finish();
            }
            case 1 -> {
                ComparisonFragment comparisonFragment = (ComparisonFragment) t;
                String[] strarr = new String[]{"application/zip", "application/octet-stream", "*/*"};
                comparisonFragment.importLauncher.launch(strarr, null);
            }
            case 2 -> {
                UnfollowQueueFragment unfollowQueueFragment = (UnfollowQueueFragment) t;
                // Unlike action 0, this removes only the queue and its daily markers; the
                // protected and nominated users are kept.
                UnfollowQueue queueManager = unfollowQueueFragment.queueManager;
                SharedPreferences prefs2 = queueManager.prefs;
                SharedPreferences.Editor editor2 = prefs2.edit();
                editor2.remove("queue");
                editor2.remove("done_today");
                editor2.remove("setup_done_today");
                editor2.apply();
                queueManager.queueCache = null;
                FrameLayout frameLayout = unfollowQueueFragment.binding.getRoot();
                MotionUtils.confirmFeedback(frameLayout);
                // refreshQueue runs after the cache is set to null, so the list is rebuilt from
                // the preferences that were just cleared.
                unfollowQueueFragment.refreshQueue();
                FrameLayout frameLayout2 = unfollowQueueFragment.binding.getRoot();
                String str = unfollowQueueFragment.getString(R.string.queue_cleared);
                MotionUtils.showMessage(frameLayout2, str);
            }
            case 3 -> {
                ResultsFragment resultsFragment = (ResultsFragment) t;
                FrameLayout frameLayout = resultsFragment.binding.getRoot();
                MotionUtils.confirmFeedback(frameLayout);
                // The picker opens only when ImportGuard.canImport returns true; otherwise the
                // click gives only the confirm feedback.
                if (ImportGuard.canImport(resultsFragment.requireContext())) {
                    String[] strarr = new String[]{"application/zip", "application/x-zip-compressed",
                            "application/octet-stream", "*/*"};
                    resultsFragment.resultLauncher.launch(strarr, null);
                }
            }
            case 4 -> {
                // The target here can be any Context, and the update address is passed to
                // MotionUtils.openUrl.
                Context context = (Context) t;
                String string = context.getString(R.string.home_update_url);
                MotionUtils.openUrl(context, string);
            }
            default -> {
                SplashActivity splashActivity = (SplashActivity) t;
                // Any exception from parsing the address or starting the view intent is ignored,
                // so the splash activity finishes whether or not the address opened.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(splashActivity.getString(R.string.home_update_url)));
                    splashActivity.startActivity(intent);
                } catch (Exception unused) {}
                splashActivity.finish();
            }
        }
    }
}
