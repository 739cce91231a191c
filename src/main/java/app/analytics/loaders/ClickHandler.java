package app.analytics.loaders;

import alert.BaseDialog;
import alert.ConfirmDialog;
import alert.DialogParams;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.q0_2;
import androidx.viewpager2.widget.ViewPager2;

import base.ResourceHost;

import collections.CollectionUtils;
import collections.IterableUtils;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.ActivityData;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.data.model.PrivacyData;
import com.zentevo.analytics.ui.activity.ActivityFragment;
import com.zentevo.analytics.ui.network.NetworkGraphFragment;
import com.zentevo.analytics.ui.onboarding.OnboardingFragment;
import com.zentevo.analytics.ui.privacy.PrivacyFragment;
import com.zentevo.analytics.ui.queue.UnfollowQueueFragment;

import coroutines.DispatcherSet;
import coroutines.Launcher;

import app.insights.InsightsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import lists.ListUtils;

import app.results.UserAdapter;

import storage.PreferencesHolder;

import util.QueueManager;
import util.UiUtils;

/**
 * Click listener whose {@link #kind} selects one of several screen actions, each working on a
 * (target, payload) pair.
 */
public final class ClickHandler implements android.view.View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickHandler(Object a, int kind, Object b) {
        this.kind = kind;
        this.target = a;
        this.payload = b;
    }

    @Override
    public final void onClick(View v) {
        // Each kind casts target and payload to its own types; a mismatched pair throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ResourceHost fragment0 = (ActivityFragment) target;
                ActivityData activityData = (ActivityData) payload;
                android.content.Context ctx = fragment0.requireContext();
                View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_share_preview, null);

                // The transparent theme and full-size layout make the preview fill the screen.
                android.app.Dialog dialog = new android.app.Dialog(fragment0.requireContext(), R.style.Theme_ZenteVoAnalytics_TransparentDialog);
                dialog.setContentView(view);
                android.view.Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }

                view.findViewById(R.id.chipGroupStats).setVisibility(View.GONE);
                view.findViewById(R.id.btnGenerateCard).setVisibility(View.GONE);
                // The generating indicator stays visible until the card loader finishes.
                view.findViewById(R.id.layoutGenerating).setVisibility(View.VISIBLE);

                view.findViewById(R.id.btnClosePreview).setOnClickListener(new DismissClickListener(dialog, 0));
                view.findViewById(R.id.btnDiscardCard).setOnClickListener(new DismissClickListener(dialog, 1));

                // Card generation runs in the background and is scoped to the view lifecycle.
                Launcher.launch(q0_2.e(fragment0.getViewLifecycleOwner()), DispatcherSet.background, new WrappedCardLoader(fragment0, activityData, view, null, 0), 2);

                dialog.show();
                return;
            case 1:

                InsightsAdapter adapter = (InsightsAdapter) target;
                InstagramUser user = (InstagramUser) payload;
                adapter.onUserClick.invoke(user);
                return;
            case 2:
                ResourceHost fragment2 = (NetworkGraphFragment) target;
                String nodeName = ((network.GraphNode) payload).username;
                UiUtils.openProfile(fragment2.requireContext(), nodeName);
                return;
            case 3:
                OnboardingFragment fragment = (OnboardingFragment) target;
                List steps = (List) payload;
                databinding.OnboardingBinding binding3 = fragment.binding;
                Intrinsics.checkNotNull(binding3);
                int next = ((ViewPager2) binding3.viewPager).getCurrentItem();
                // Advances while pages remain; on the last page, for example item 2 of 3 steps,
                // onboarding completes.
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

                dialogs.DialogBuilder builder = new dialogs.DialogBuilder(fragment4.requireContext());
                builder.setTitle(R.string.privacy_advertisers_dialog_title);
                CharSequence[] advertisers = privData.getAdvertiserNames().toArray(new String[0]);
                DialogParams params = (DialogParams) builder.params;
                params.items = advertisers;
                // A null item listener makes the advertiser list display-only.
                params.itemClickListener = null;
                builder.setPositiveButton(R.string.close, null);
                builder.show();
                return;
            case 5:

                UnfollowQueueFragment fragment5 = (UnfollowQueueFragment) target;
                com.google.android.material.timepicker.i picker = (com.google.android.material.timepicker.i) payload;

                PreferencesHolder prefs5 = fragment5.prefs;
                if (prefs5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Taking the hour modulo 24 keeps it within 0 to 23.
                int hour = picker.L0.h % 24;
                SharedPreferences sp = (SharedPreferences) prefs5.preferences;
                SharedPreferences.Editor e = sp.edit();
                e.putInt("queue_reminder_hour", hour);
                e.apply();

                PreferencesHolder prefs5b = fragment5.prefs;
                if (prefs5b == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                int min = picker.L0.i;
                sp = (SharedPreferences) prefs5b.preferences;
                e = sp.edit();
                e.putInt("queue_reminder_minute", min);
                e.apply();

                databinding.QueueBinding binding5 = fragment5.binding;
                Intrinsics.checkNotNull(binding5);
                // The time text and the chip are both refreshed from the values just saved.
                binding5.reminderTimeText.setText(fragment5.formatReminderTime());
                databinding.QueueBinding binding5b = fragment5.binding;
                Intrinsics.checkNotNull(binding5b);
                binding5b.chipVerifyTime.setText(fragment5.formatReminderTime());

                databinding.QueueBinding binding5c = fragment5.binding;
                Intrinsics.checkNotNull(binding5c);
                TextView chip = binding5c.chipVerifyTime;
                UiUtils.highlight(chip);

                PreferencesHolder prefs5c = fragment5.prefs;
                if (prefs5c == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Rescheduling only when enabled makes a set reminder pick up the new time.
                if (prefs5c.isReminderEnabled()) {
                    fragment5.scheduleReminder();
                }
                fragment5.updateReminderUi();
                return;
            case 6:

                UnfollowQueueFragment fragment6 = (UnfollowQueueFragment) target;
                String username = (String) payload;
                QueueManager qm = fragment6.queueManager;
                if (qm != null) {
                    Intrinsics.checkNotNullParameter(username, "username");
                    Set<String> current = qm.getDoneToday();
                    ArrayList<String> updated = new ArrayList<>(IterableUtils.collectionSizeOrDefault(current, 10));
                    // drop the first occurrence of the user from today's done list
                    boolean removed = false;
                    // Only the first match is removed, though a set already holds each name once.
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
                    ed6.putStringSet("done_today", CollectionUtils.toSet(updated));
                    ed6.apply();

                    // The user goes back to the front of the queue unless already queued.
                    if (!qm.getQueue().contains(username)) {
                        List newPending = ListUtils.listOf(username);
                        Set<String> pending = qm.getQueue();
                        qm.saveQueue(CollectionUtils.plus(newPending, pending));
                    }
                    fragment6.refreshQueue();
                    return;
                }
                // An unset queueManager throws, as an uninitialized property access.
                Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                throw null;
            case 7:

                UserAdapter adapter7 = (UserAdapter) target;
                InstagramUser user7 = (InstagramUser) payload;
                adapter7.onUserClick.invoke(user7);
                return;
            case 8:

                BaseDialog dialog8 = (ConfirmDialog) target;
                Function0 action = (Function0) payload;
                // The dialog is dismissed before the action runs, so the action sees it closed.
                dialog8.dismiss();
                action.invoke();
                return;
            case 9:

                ResourceHost frag9 = (ResourceHost) target;
                Uri uri = (Uri) payload;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("image/png");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 grants read access to the shared URI to whichever app is chosen.
                intent.addFlags(1);
                frag9.startActivity(Intent.createChooser(intent, frag9.getString(R.string.share_via)));
                return;
            default:

                snackbar.TransientBar host = (snackbar.ActionSnackbar) target;
                ((ClickHandler) payload).onClick(v);
                host.dispatchDismiss(1);
        }
    }
}
