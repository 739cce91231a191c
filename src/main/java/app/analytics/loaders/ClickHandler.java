/*
 * Routes clicks from many screens through one listener type. The kind picks a branch, target is
 * cast to that branch's owner (a fragment, adapter, dialog or snackbar) and payload to its data.
 * Branches open a share-preview dialog and start card loading, forward taps to adapter callbacks,
 * page through onboarding, list advertisers, save a reminder time, return a user to the unfollow
 * queue, run an action after dismissing a dialog, share an image, or chain another handler. A
 * target or payload of the wrong type fails with ClassCastException only when the click happens.
 */
package app.analytics.loaders;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.ActivityData;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.data.model.PrivacyData;
import com.zentevo.analytics.ui.activity.ActivityFragment;
import com.zentevo.analytics.ui.network.NetworkGraphFragment;
import com.zentevo.analytics.ui.onboarding.OnboardingFragment;
import com.zentevo.analytics.ui.privacy.PrivacyFragment;
import com.zentevo.analytics.ui.queue.UnfollowQueueFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.insights.InsightsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.results.UserAdapter;

import settings.PreferencesHolder;

import app.ui.UnfollowQueue;
import ui.UiUtils;

/**
 * Click listener whose {@link #kind} selects one of several screen actions, each working on a
 * (target, payload) pair.
 */
public final class ClickHandler implements android.view.View.OnClickListener {

    /**
     * Values 0 to 9 each have their own branch in onClick; any other value, negatives included, is
     * handled as a snackbar action.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ActivityFragment fragment0 = (ActivityFragment) target;
                ActivityData activityData = (ActivityData) payload;
                android.content.Context ctx = fragment0.requireContext();
                // Inflated with a null parent, the root gets no layout params from a container;
                // the dialog window is sized to match the parent below instead.
                View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_share_preview, null);

                android.app.Dialog dialog = new android.app.Dialog(fragment0.requireContext(), R.style.Theme_ZenteVoAnalytics_TransparentDialog);
                dialog.setContentView(view);
                android.view.Window window = dialog.getWindow();
                // getWindow may return null, and in that case the full-screen size and the
                // transparent background are both skipped.
                if (window != null) {
                    window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }

                // The preview opens in its generating state, with the stat chips and the generate
                // button hidden and layoutGenerating shown; CardGenerationCoroutine hides that
                // same id.
                view.findViewById(R.id.chipGroupStats).setVisibility(View.GONE);
                view.findViewById(R.id.btnGenerateCard).setVisibility(View.GONE);
                view.findViewById(R.id.layoutGenerating).setVisibility(View.VISIBLE);

                // Close and discard both only dismiss the dialog; the DismissClickListener kinds
                // differ but act alike.
                view.findViewById(R.id.btnClosePreview).setOnClickListener(new DismissClickListener(dialog, 0));
                view.findViewById(R.id.btnDiscardCard).setOnClickListener(new DismissClickListener(dialog, 1));

                // The loader runs on the IO dispatcher in the view lifecycle scope, which is
                // cancelled when the fragment's view is destroyed; it is launched before show is
                // called.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment0.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new WrappedCardLoader().loadActivityCard(fragment0, activityData, view, continuation));

                dialog.show();
                return;
            case 1:

                InsightsAdapter adapter = (InsightsAdapter) target;
                InstagramUser user = (InstagramUser) payload;
                // The tapped user goes unchanged to the adapter's onUserClick callback; case 7
                // does the same for UserAdapter.
                adapter.onUserClick.invoke(user);
                return;
            case 2:
                Fragment fragment2 = (NetworkGraphFragment) target;
                String nodeName = ((network.GraphNode) payload).username;
                UiUtils.openProfile(fragment2.requireContext(), nodeName);
                return;
            case 3:
                OnboardingFragment fragment = (OnboardingFragment) target;
                List steps = (List) payload;
                databinding.OnboardingBinding binding3 = fragment.binding;
                Intrinsics.checkNotNull(binding3);
                // Holds the current page index. With 3 steps, index 0 or 1 moves one page on and
                // index 2 calls completeOnboarding; with an empty list, size minus one is -1, so
                // onboarding completes at once.
                int next = ((ViewPager2) binding3.viewPager).getCurrentItem();
                if (next < steps.size() - 1) {
                    databinding.OnboardingBinding binding3b = fragment.binding;
                    Intrinsics.checkNotNull(binding3b);
                    ((ViewPager2) binding3b.viewPager).setCurrentItem(next + 1);
                } else {
                    fragment.completeOnboarding();
                }
                return;
            case 4:

                PrivacyFragment fragment4 = (PrivacyFragment) target;
                PrivacyData privData = (PrivacyData) payload;

                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment4.requireContext());
                builder.setTitle(R.string.privacy_advertisers_dialog_title);
                // The advertiser names become the dialog's list items, and no item listener is
                // set.
                CharSequence[] advertisers = privData.getAdvertiserNames().toArray(new String[0]);
                builder.setItems(advertisers, null);
                builder.setPositiveButton(R.string.close, null);
                builder.show();
                return;
            case 5:

                UnfollowQueueFragment fragment5 = (UnfollowQueueFragment) target;
                com.google.android.material.timepicker.MaterialTimePicker picker = (com.google.android.material.timepicker.MaterialTimePicker) payload;

                // A prefs value that was never set throws the uninitialized-property exception
                // named prefs; the same check runs before each later read.
                PreferencesHolder prefs5 = fragment5.prefs;
                if (prefs5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The modulo keeps the stored hour within 0 to 23, for example 14 stays 14 and 24
                // would be stored as 0.
                int hour = picker.getHour() % 24;
                SharedPreferences sp = prefs5.preferences;
                SharedPreferences.Editor e = sp.edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background; both values are saved before the labels are refreshed.
                e.putInt("queue_reminder_hour", hour);
                e.apply();

                PreferencesHolder prefs5b = fragment5.prefs;
                if (prefs5b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                int min = picker.getMinute();
                sp = prefs5b.preferences;
                e = sp.edit();
                e.putInt("queue_reminder_minute", min);
                e.apply();

                // checkNotNull throws NullPointerException if the binding is null, and it is
                // checked before each of the three reads.
                app.databinding.FragmentQueueBinding binding5 = fragment5.binding;
                Intrinsics.checkNotNull(binding5);
                binding5.reminderTimeText.setText(fragment5.formatReminderTime());
                app.databinding.FragmentQueueBinding binding5b = fragment5.binding;
                Intrinsics.checkNotNull(binding5b);
                binding5b.chipVerifyTime.setText(fragment5.formatReminderTime());

                app.databinding.FragmentQueueBinding binding5c = fragment5.binding;
                Intrinsics.checkNotNull(binding5c);
                TextView chip = binding5c.chipVerifyTime;
                UiUtils.highlight(chip);

                PreferencesHolder prefs5c = fragment5.prefs;
                if (prefs5c == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The reminder is rescheduled only when reminders are enabled, but
                // updateReminderUi runs in either case.
                if (prefs5c.isReminderEnabled()) {
                    fragment5.scheduleReminder();
                }
                fragment5.updateReminderUi();
                return;
            case 6:

                UnfollowQueueFragment fragment6 = (UnfollowQueueFragment) target;
                String username = (String) payload;
                UnfollowQueue qm = fragment6.queueManager;
                if (qm != null) {
                    Intrinsics.checkNotNullParameter(username, "username");
                    // Only the first match is removed, so [a, b, a] with username a becomes [b,
                    // a]. Because that list is saved as a set, it is stored as {b, a} and a still
                    // counts as done.
                    List<String> current = qm.getDoneToday();
                    // collectionSizeOrDefault only presizes the new list, using the current list's
                    // size, or 10 if it is not a Collection.
                    ArrayList<String> updated = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(current, 10));
                    // drop the first occurrence of the user from today's done list
                    boolean removed = false;
                    for (String s : current) {
                        boolean keep = true;
                        if (!removed && Intrinsics.areEqual(s, username)) {
                            removed = true;
                            keep = false;
                        }
                        if (keep) {
                            updated.add(s);
                        }
                    }
                    SharedPreferences sp6 = qm.prefs;
                    SharedPreferences.Editor ed6 = sp6.edit();
                    ed6.putStringSet("done_today", CollectionsKt.toSet(updated));
                    ed6.apply();

                    // The user is put at the front of the queue, and only if absent, so the queue
                    // gains no duplicate.
                    if (!qm.getQueue().contains(username)) {
                        List newPending = CollectionsKt.listOf(username);
                        List<String> pending = qm.getQueue();
                        qm.saveQueue(CollectionsKt.plus(newPending, pending));
                    }
                    fragment6.refreshQueue();
                    return;
                }
                // Reached only when queueManager is null; the exception is thrown before
                // refreshQueue runs.
                Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                throw null;
            case 7:

                UserAdapter adapter7 = (UserAdapter) target;
                InstagramUser user7 = (InstagramUser) payload;
                adapter7.onUserClick.invoke(user7);
                return;
            case 8:

                AlertDialog dialog8 = (AlertDialog) target;
                Function0 action = (Function0) payload;
                // The dialog is dismissed before the action runs, so the action already sees it
                // closed.
                dialog8.dismiss();
                action.invoke();
                return;
            case 9:

                Fragment frag9 = (Fragment) target;
                Uri uri = (Uri) payload;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The read grant lets whichever app is chosen open the image at uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                frag9.startActivity(Intent.createChooser(intent, frag9.getString(R.string.share_via)));
                return;
            default:

                // payload must be another ClickHandler; it handles the same view first, and the
                // snackbar is dismissed after it returns.
                com.google.android.material.snackbar.Snackbar host = (com.google.android.material.snackbar.Snackbar) target;
                ((ClickHandler) payload).onClick(v);
                host.dismiss();
        }
    }
}
