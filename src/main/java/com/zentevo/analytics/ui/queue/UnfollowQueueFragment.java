/*
 * Runs a daily queue screen in three steps: pick a quantity, then confirm it and optionally set a
 * reminder, then a main view that shows the next username from the queue along with a reminder
 * switch and time. onCreateView builds the view binding by hand, onViewCreated wires each view to
 * a listener object built with this fragment and an integer and then picks the first step, and
 * showStep swaps the three step containers with a cross-fade or a slide. State lives in the queue
 * manager's SharedPreferences (done_today, setup_done_today, daily_limit) and in a
 * PreferencesHolder that holds the reminder flag, hour and minute. onResume takes a username left
 * in pendingDoneUsername and, if it is still queued, shows a confirm dialog for it. Most methods
 * need onViewCreated to have run and onDestroyView not to have cleared the binding yet.
 */
package com.zentevo.analytics.ui.queue;

import host.DispatcherCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import kotlin.NoWhenBranchMatchedException;
import host.ViewActionRunnable;

import app.databinding.FragmentQueueBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.analytics.loaders.ClickHandler;
import analysis.DialogClickListener;

import settings.PreferencesHolder;
import kotlin.ranges.RangesKt;

import reminder.ReminderScheduler;

import app.queue.listeners.QueueMenuItemListener;
import app.queue.listeners.QueueClickListener;
import app.queue.listeners.QueueStep;
import app.queue.listeners.QueueSwitchListener;

import app.ui.MotionUtils;
import app.ui.TooltipShowRunnable;
import app.ui.UnfollowQueue;

import work.AvatarHelper;

import support.CrashReporter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.zentevo.analytics.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.util.Iterator;
import java.util.List;

/**
 * The fragment instance can outlive its view, so the fields below, such as setupQuantity, keep
 * their values across a view rebuild. The binding is made again in each onCreateView.
 */
public final class UnfollowQueueFragment extends Fragment {

    /**
     * Set in onCreateView and nulled in onDestroyView. Each access goes through checkNotNull, so a
     * call made while there is no view throws a NullPointerException instead of touching a view
     * tree that has been torn down.
     */
    public FragmentQueueBinding binding;
    /**
     * Assigned in onViewCreated. Each read checks for null and throws
     * UninitializedPropertyAccessException, so no method that uses it may run before
     * onViewCreated.
     */
    public UnfollowQueue queueManager;
    /**
     * Holds the reminder enabled flag, hour and minute. Like queueManager it is set in
     * onViewCreated, and each read throws if it is still null.
     */
    public PreferencesHolder prefs;
    /**
     * How many users the setup step is set to. showStep(SETUP_QUANTITY) overwrites it with
     * daily_limit clamped into 1..queue size, and the verify step prints it. It starts at 1.
     */
    public int setupQuantity = 1;
    /**
     * Set to true each time showStep(MAIN) runs, at the same moment the setup_done_today flag in
     * the queue prefs is written.
     */
    public boolean setupDoneToday;
    /**
     * A username that onResume reads and clears once. If it is still in the queue, a confirm
     * dialog appears for it.
     */
    public String pendingDoneUsername;
    /**
     * True only during the setChecked call in showStep(SETUP_VERIFY). CompoundButton fires its
     * checked-change listener synchronously inside setChecked, so a listener that checks this flag
     * can tell that change apart from a user tap.
     */
    public boolean ignoreSwitchEvents;

    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, which the Activity Result API requires. The grant result goes to a
     * QueueMenuItemListener that holds this fragment.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new QueueMenuItemListener(this)
            );

    /**
     * Releases the view tree while the fragment itself may stay alive.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // From here until the next onCreateView, any method that reads binding throws.
        this.binding = null;
    }

    /**
     * Re-reads the queue and reminder state on each resume, so anything that changed while the
     * screen was hidden is shown again.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The name is read and cleared before any other step. A second onResume therefore finds
        // null and does not show the dialog again for the same name.
        String username = this.pendingDoneUsername;
        this.pendingDoneUsername = null;
        if (username != null) {
            UnfollowQueue queueManager = this.queueManager;
            if (queueManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                throw null;
            }
            // Only a name that is still queued gets the dialog. If it has already left the queue,
            // nothing is asked and only the refresh below runs.
            if (queueManager.getQueue().contains(username)) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.requireContext());
                builder.setTitle(R.string.queue_confirm_done_title);
                String message = this.getString(R.string.queue_confirm_done_msg, username);
                builder.setMessage(message);
                // A null listener means "no" just closes the dialog and leaves the queue as it is.
                builder.setNegativeButton(R.string.queue_confirm_no, null);
                builder.setPositiveButton(R.string.queue_confirm_yes,
                        new DialogClickListener(this, username, 1));
                builder.show();
            }
        }
        // These two calls run whether or not a dialog was shown.
        this.refreshQueueUi();
        this.updateReminderText();
    }

    /**
     * The two helpers are created first because formatReminderTime, updateReminderText and
     * showStep, all called further down, read them.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // This must come before every line below that reads queueManager. Otherwise those reads
        // throw UninitializedPropertyAccessException.
        this.queueManager = UnfollowQueue.Companion.get(this.requireContext());
        this.prefs = new PreferencesHolder(this.requireContext());
        FragmentQueueBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        AvatarHelper.styleHeader(binding.header);
        FragmentQueueBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        // Every QueueClickListener in this file gets this fragment and its own integer. The values
        // 0 to 14 each appear once, so each view's listener differs from the others only by that
        // number.
        binding2.btnBack.setOnClickListener(new QueueClickListener(this, 7));
        FragmentQueueBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        // Spring-touch feedback is added to btnDone and btnSkip here. Their click listeners are
        // set separately further down.
        MotionUtils.attachSpringTouch(binding3.btnDone);
        FragmentQueueBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        MotionUtils.attachSpringTouch(binding4.btnSkip);
        FragmentQueueBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        binding5.btnQueueMenu.setOnClickListener(new QueueClickListener(this, 9));

        // Controls for setup step one: back, minus, plus and continue. Continue also gets spring
        // touch.
        FragmentQueueBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        binding6.btnSetupBack.setOnClickListener(new QueueClickListener(this, 0));
        FragmentQueueBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        binding7.btnSetupMinus.setOnClickListener(new QueueClickListener(this, 1));
        FragmentQueueBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        binding8.btnSetupPlus.setOnClickListener(new QueueClickListener(this, 2));
        FragmentQueueBinding binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        MotionUtils.attachSpringTouch(binding9.btnSetupContinue);
        FragmentQueueBinding binding10 = this.binding;
        Intrinsics.checkNotNull(binding10);
        binding10.btnSetupContinue.setOnClickListener(new QueueClickListener(this, 3));

        // Controls for the verify step: back, edit quantity, start, the reminder switch and the
        // time chip.
        FragmentQueueBinding binding11 = this.binding;
        Intrinsics.checkNotNull(binding11);
        binding11.btnVerifyBack.setOnClickListener(new QueueClickListener(this, 4));
        FragmentQueueBinding binding12 = this.binding;
        Intrinsics.checkNotNull(binding12);
        binding12.btnVerifyEditQuantity.setOnClickListener(new QueueClickListener(this, 5));
        FragmentQueueBinding binding13 = this.binding;
        Intrinsics.checkNotNull(binding13);
        MotionUtils.attachSpringTouch(binding13.btnVerifyStart);
        FragmentQueueBinding binding14 = this.binding;
        Intrinsics.checkNotNull(binding14);
        binding14.btnVerifyStart.setOnClickListener(new QueueClickListener(this, 6));
        FragmentQueueBinding binding15 = this.binding;
        Intrinsics.checkNotNull(binding15);
        // The verify-step switch uses QueueSwitchListener 0. The main-screen switch below uses 1.
        binding15.switchVerifyReminder.setOnCheckedChangeListener(new QueueSwitchListener(this, 0));
        FragmentQueueBinding binding16 = this.binding;
        Intrinsics.checkNotNull(binding16);
        binding16.chipVerifyTime.setOnClickListener(new QueueClickListener(this, 8));

        // Actions on the main step's current-user card.
        FragmentQueueBinding binding17 = this.binding;
        Intrinsics.checkNotNull(binding17);
        binding17.btnDone.setOnClickListener(new QueueClickListener(this, 10));
        FragmentQueueBinding binding18 = this.binding;
        Intrinsics.checkNotNull(binding18);
        binding18.btnSkip.setOnClickListener(new QueueClickListener(this, 11));
        FragmentQueueBinding binding19 = this.binding;
        Intrinsics.checkNotNull(binding19);
        binding19.btnOpenInstagram.setOnClickListener(new QueueClickListener(this, 12));

        FragmentQueueBinding binding20 = this.binding;
        Intrinsics.checkNotNull(binding20);
        // Shows the stored reminder time as HH:mm. With nothing stored this is "19:00".
        binding20.timeValue.setText(this.formatReminderTime());

        FragmentQueueBinding binding21 = this.binding;
        Intrinsics.checkNotNull(binding21);
        MaterialSwitch switchReminder = binding21.switchReminder;
        PreferencesHolder prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The switch is set from prefs before its listener is attached on the next lines. Loading
        // the initial state therefore does not fire QueueSwitchListener 1.
        switchReminder.setChecked(prefs.isReminderEnabled());
        FragmentQueueBinding binding22 = this.binding;
        Intrinsics.checkNotNull(binding22);
        binding22.switchReminder.setOnCheckedChangeListener(new QueueSwitchListener(this, 1));
        FragmentQueueBinding binding23 = this.binding;
        Intrinsics.checkNotNull(binding23);
        binding23.timeChip.setOnClickListener(new QueueClickListener(this, 13));
        // Shows the reminder as off, as on at a time, or as lacking notification permission.
        this.updateReminderText();

        // The first step is SETUP_QUANTITY only when the queue is not empty, at least one slot is
        // free, and setup_done_today is false. Every other case opens MAIN. For example, with 5
        // queued, 3 slots and the flag false, setup opens; with an empty queue, MAIN opens and
        // refreshQueueUi shows the empty layout.
        QueueStep initialStep;
        UnfollowQueue queueManager = this.queueManager;
        if (queueManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queueManager");
            throw null;
        }
        if (!queueManager.getQueue().isEmpty()) {
            UnfollowQueue queueManager2 = this.queueManager;
            if (queueManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                throw null;
            }
            if (queueManager2.getAvailableSlots() > 0) {
                UnfollowQueue queueManager3 = this.queueManager;
                if (queueManager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                    throw null;
                }
                // Called before the flag is read, so any change it makes to the queue prefs is
                // seen by the getBoolean below.
                queueManager3.resetDailyIfNeeded();
                initialStep = queueManager3.prefs.getBoolean("setup_done_today", false)
                        ? QueueStep.MAIN : QueueStep.SETUP_QUANTITY;
            } else {
                initialStep = QueueStep.MAIN;
            }
        } else {
            initialStep = QueueStep.MAIN;
        }
        // showStep works out the current step from container visibility. At this point those
        // visibilities are whatever the inflated layout set.
        this.showStep(initialStep);

        // The callback is tied to the view's lifecycle owner. The dispatcher removes it when that
        // view is destroyed, so a rebuilt view does not pile up callbacks.
        DispatcherCallback callback = new DispatcherCallback(4, this);
        this.requireActivity().getOnBackPressedDispatcher()
                .addCallback(this.getViewLifecycleOwner(), callback);
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that the
     * method does nothing. The request starts only when the permission is not already granted, and
     * the answer arrives at the launcher's QueueMenuItemListener.
     */
    public final void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int result = CrashReporter.checkPermission(this.requireContext(), "android.permission.POST_NOTIFICATIONS");
            if (result != PackageManager.PERMISSION_GRANTED) {
                this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
            }
        }
    }

    /**
     * Records a username as handled today, then updates the screen. It adds the name to
     * done_today, removes it from the queue, plays a haptic, refreshes, and shows a snackbar with
     * an undo action for that name.
     */
    public final void markUsernameDone(String username) {
        UnfollowQueue queueManager = this.queueManager;
        if (queueManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queueManager");
            throw null;
        }
        Intrinsics.checkNotNullParameter(username, "username");
        // plus returns a new list, and toSet then drops duplicates. Marking a name twice leaves
        // one entry: done [a, b] plus a is stored as {a, b}. Order is not kept in the stored set.
        List<String> updated = CollectionsKt.plus(queueManager.getDoneToday(), username);
        SharedPreferences prefs = queueManager.prefs;
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("done_today", CollectionsKt.toSet(updated));
        // apply updates the in-memory SharedPreferences at once and writes to disk in the
        // background, so reads made right after this see the new set.
        editor.apply();
        // The queue removal comes after the done_today write. Both are in place before
        // refreshQueueUi reads them.
        queueManager.removeFromQueue(username);

        FragmentQueueBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Uses the binding root as the haptic source. That root is the FrameLayout checked in
        // onCreateView.
        FrameLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        MotionUtils.performHaptic(root);

        // Refreshing after both writes makes the next username and the counts reflect the removal.
        this.refreshQueueUi();

        FragmentQueueBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        String message = this.getString(R.string.queue_done_snackbar, username);
        // The long snackbar hangs from the binding root. Its action is a ClickHandler with code 6
        // that holds this username.
        Snackbar snackbar = Snackbar.make(binding2.getRoot(), message, Snackbar.LENGTH_LONG);
        ClickHandler clickHandler = new ClickHandler(this, 6, username);
        snackbar.setAction(R.string.queue_undo, clickHandler);
        snackbar.show();
    }

    /**
     * Opens a 24-hour time picker preset to the stored reminder time, with 19:00 when none is
     * stored. The parent fragment manager hosts it.
     */
    public final void showReminderTimePicker() {
        MaterialTimePicker.Builder timeModel = new MaterialTimePicker.Builder().setTimeFormat(TimeFormat.CLOCK_24H);
        timeModel.setMinute(0);
        timeModel.setHour(0);
        PreferencesHolder prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The defaults of 19 and 0 match formatReminderTime and scheduleReminderAlarm. A reminder
        // that was never set is therefore shown, preset and scheduled as 19:00 everywhere.
        int hour = prefs.preferences
                .getInt("queue_reminder_hour", 19);
        timeModel.setHour(hour);

        PreferencesHolder prefs2 = this.prefs;
        if (prefs2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        int minute = prefs2.preferences
                .getInt("queue_reminder_minute", 0);
        timeModel.setMinute(minute);

        MaterialTimePicker picker = timeModel.setTitleText(R.string.queue_reminder_picker_title).build();
        // The positive-button handler is a ClickHandler with code 5 that is given the picker
        // itself.
        ClickHandler listener =
                new ClickHandler(this, 5, picker);
        picker.addOnPositiveButtonClickListener(listener);
        // The picker is shown with the tag "queue_time_picker" in the parent fragment manager.
        picker.show(this.getParentFragmentManager(), "queue_time_picker");
    }

    /**
     * Picks which of three main-step cards to show (empty, limit reached or current user), fills
     * in its text, and moves to it from whichever card is visible now. It reads all queue values
     * first, then changes views.
     */
    public final void refreshQueueUi() {
        // Called at the start of each refresh with the current context.
        CrashReporter.refresh(this.requireContext());

        UnfollowQueue queueManager = this.queueManager;
        if (queueManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queueManager");
            throw null;
        }
        // Queue contents, today's done list, free slots, the next name and the daily limit are
        // read once each here. The branches below work from these snapshots.
        List<String> queue = queueManager.getQueue();
        UnfollowQueue queueManager2 = this.queueManager;
        if (queueManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queueManager");
            throw null;
        }
        List<String> doneToday = queueManager2.getDoneToday();
        UnfollowQueue queueManager3 = this.queueManager;
        if (queueManager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queueManager");
            throw null;
        }
        int availableSlots = queueManager3.getAvailableSlots();
        UnfollowQueue queueManager4 = this.queueManager;
        if (queueManager4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queueManager");
            throw null;
        }
        String nextUsername = queueManager4.nextUsername();
        UnfollowQueue queueManager5 = this.queueManager;
        if (queueManager5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queueManager");
            throw null;
        }
        // The daily_limit default of 10 matches the one used by showStep(SETUP_QUANTITY).
        int dailyLimit = queueManager5.prefs.getInt("daily_limit", 10);

        // Finds the first visible card, checking empty, then limit reached, then current user. The
        // result stays null when none is visible, for example on the very first refresh if the
        // layout starts with all three hidden.
        LinearLayout[] containers = new LinearLayout[3];
        FragmentQueueBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        containers[0] = binding.layoutEmpty;
        FragmentQueueBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        containers[1] = binding2.layoutLimitReached;
        FragmentQueueBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        containers[2] = binding3.layoutCurrentUser;

        Iterator iterator = ArraysKt.asList(containers).iterator();
        LinearLayout visible = null;
        while (iterator.hasNext()) {
            LinearLayout container = (LinearLayout) iterator.next();
            if (container.getVisibility() == View.VISIBLE) {
                visible = container;
                break;
            }
        }

        // The checks run in this order: an empty queue wins, then no free slots, then a next
        // username, and otherwise the goal-done text. For example, with 4 queued, 10 done and 0
        // slots, the limit card shows the message filled with 10 and 4.
        View target;
        if (queue.isEmpty()) {
            FragmentQueueBinding b = this.binding;
            Intrinsics.checkNotNull(b);
            target = b.layoutEmpty;
        } else if (availableSlots == 0) {
            FragmentQueueBinding b = this.binding;
            Intrinsics.checkNotNull(b);
            // The message is filled with today's done count and the number of names still queued.
            b.tvLimitReachedMsg.setText(getString(
                    R.string.queue_done_today_msg, doneToday.size(), queue.size()));
            FragmentQueueBinding b2 = this.binding;
            Intrinsics.checkNotNull(b2);
            target = b2.layoutLimitReached;
        } else if (nextUsername != null) {
            FragmentQueueBinding b = this.binding;
            Intrinsics.checkNotNull(b);
            View avatar = b.currentAvatar;
            FragmentQueueBinding b2 = this.binding;
            Intrinsics.checkNotNull(b2);
            View letter = b2.currentAvatarInitial;
            // Fills the avatar and its letter view from the username.
            AvatarHelper.showAvatar(avatar, (TextView) letter, nextUsername);
            FragmentQueueBinding b3 = this.binding;
            Intrinsics.checkNotNull(b3);
            b3.currentUsername.setText(nextUsername);
            // The goal is the smaller of the daily limit and the total of today's work. For
            // example, a limit of 10 with 3 queued and 2 done gives min(10, 5) = 5. The meta line
            // then reads position 3 of 5, because the position is doneToday.size() + 1, which is
            // 1-based.
            int dailyGoal = Math.min(dailyLimit, queue.size() + doneToday.size());
            FragmentQueueBinding b4 = this.binding;
            Intrinsics.checkNotNull(b4);
            TextView meta = b4.currentMeta;
            Object[] metaArgs = new Object[]{doneToday.size() + 1, dailyGoal};
            meta.setText(getString(R.string.queue_current_meta, metaArgs));
            FragmentQueueBinding b5 = this.binding;
            Intrinsics.checkNotNull(b5);
            target = b5.layoutCurrentUser;
        } else {
            FragmentQueueBinding b = this.binding;
            Intrinsics.checkNotNull(b);
            b.tvLimitReachedMsg.setText(getString(R.string.queue_goal_done));
            FragmentQueueBinding b2 = this.binding;
            Intrinsics.checkNotNull(b2);
            target = b2.layoutLimitReached;
        }

        // With no card visible, the target appears at once with no animation. When the target is
        // already the visible card, only its text changed above. Otherwise fadeOutAndHide moves
        // from the old card to the new one.
        if (visible == null) {
            target.setVisibility(View.VISIBLE);
        } else if (visible != target) {
            MotionUtils.fadeOutAndHide(visible, target);
        }
    }

    /**
     * Schedules the daily reminder at the stored hour and minute, using the same 19:00 default as
     * the picker and the status text.
     */
    public final void scheduleReminderAlarm() {
        Context context = this.requireContext();
        PreferencesHolder prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        int hour = prefs.preferences
                .getInt("queue_reminder_hour", 19);
        PreferencesHolder prefs2 = this.prefs;
        if (prefs2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        ReminderScheduler.scheduleDaily(context, hour,
                prefs2.preferences.getInt("queue_reminder_minute", 0));
    }

    /**
     * First works out the current step from which container is VISIBLE, checking step one, then
     * step two, then the main scroll. Next it prepares the target's content. Last it switches
     * containers, either directly or with an animation.
     */
    public final void showStep(QueueStep target) {
        // Stays null when none of the three containers is VISIBLE. The switch below then sets
        // visibility without animating.
        QueueStep current = null;
        FragmentQueueBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        if (binding.layoutSetupStep1.getVisibility() == View.VISIBLE) {
            current = QueueStep.SETUP_QUANTITY;
        } else {
            FragmentQueueBinding c2 = this.binding;
            Intrinsics.checkNotNull(c2);
            if (c2.layoutSetupStep2.getVisibility() == View.VISIBLE) {
                current = QueueStep.SETUP_VERIFY;
            } else {
                FragmentQueueBinding c3 = this.binding;
                Intrinsics.checkNotNull(c3);
                if (c3.scrollMain.getVisibility() == View.VISIBLE) {
                    current = QueueStep.MAIN;
                }
            }
        }

        switch (target) {
            case SETUP_QUANTITY: {
                UnfollowQueue queueManager = this.queueManager;
                if (queueManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                    throw null;
                }
                // setupQuantity becomes daily_limit clamped to 1..max(queue size, 1). For example,
                // a limit of 10 with 4 queued gives 4, an empty queue gives 1, and a limit of 0
                // gives 1.
                int dailyLimit = queueManager.prefs.getInt("daily_limit", 10);
                UnfollowQueue queueManager2 = this.queueManager;
                if (queueManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                    throw null;
                }
                int queueSize = queueManager2.getQueue().size();
                // The floor of 1 keeps the upper bound at or above the lower bound. coerceIn
                // throws IllegalArgumentException when max is below min, so an empty queue would
                // crash without it.
                if (queueSize < 1) queueSize = 1;
                this.setupQuantity = RangesKt.coerceIn(dailyLimit, 1, queueSize);
                // Runs after setupQuantity is set, so the counter shows the new value.
                this.updateSetupCounters();
                FragmentQueueBinding cb = this.binding;
                Intrinsics.checkNotNull(cb);
                View view = cb.tvSetupQuantity;
                String message = this.getString(R.string.tooltip_queue_limit);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                Context context = view.getContext();
                Intrinsics.checkNotNull(context);
                PreferencesHolder prefsHolder = new PreferencesHolder(context);
                String key = "tooltip_seen_queue_limit";
                // The tooltip is posted only while tooltip_seen_queue_limit is false in the view's
                // own PreferencesHolder. post runs it on a later main-thread turn, after this call
                // has already made the step visible below.
                if (!prefsHolder.preferences.getBoolean(key, false)) {
                    view.post(new TooltipShowRunnable(view, context, message, prefsHolder, "queue_limit"));
                }
                break;
            }
            case SETUP_VERIFY: {
                FragmentQueueBinding cb = this.binding;
                Intrinsics.checkNotNull(cb);
                // Shows the quantity picked in step one.
                cb.tvVerifyQuantity.setText(this.getString(
                        R.string.queue_verify_quantity, this.setupQuantity));

                FragmentQueueBinding cb2 = this.binding;
                Intrinsics.checkNotNull(cb2);
                MaterialSwitch vSwitch = cb2.switchVerifyReminder;
                PreferencesHolder prefs = this.prefs;
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                boolean enabled = prefs.isReminderEnabled();
                // The switch is moved only when it disagrees with prefs. The guard flag is raised
                // only around that one call, because the listener fires inside setChecked, so
                // clearing the flag straight after is enough.
                if (vSwitch.isChecked() != enabled) {
                    this.ignoreSwitchEvents = true;
                    vSwitch.setChecked(enabled);
                    this.ignoreSwitchEvents = false;
                }

                FragmentQueueBinding cb3 = this.binding;
                Intrinsics.checkNotNull(cb3);
                // The chip text uses the same HH:mm format as timeValue.
                cb3.chipVerifyTime.setText(this.formatReminderTime());
                FragmentQueueBinding cb4 = this.binding;
                Intrinsics.checkNotNull(cb4);
                View chip = cb4.chipVerifyTime;
                PreferencesHolder prefs2 = this.prefs;
                if (prefs2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The time chip shows only while the reminder is enabled and is GONE otherwise, so
                // it takes no space.
                chip.setVisibility(prefs2.isReminderEnabled() ? View.VISIBLE : View.GONE);
                break;
            }
            case MAIN: {
                // Writing setup_done_today here is what makes onViewCreated skip setup on a later
                // visit while the flag stays true.
                this.setupDoneToday = true;
                UnfollowQueue queueManager = this.queueManager;
                if (queueManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                    throw null;
                }
                SharedPreferences prefs = queueManager.prefs;
                Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("setup_done_today", true);
                editor.apply();
                // The main cards are filled before the main container appears further down.
                this.refreshQueueUi();
                break;
            }
            default: {
                // Reached only by a QueueStep constant that is not handled above.
                throw new NoWhenBranchMatchedException();
            }
        }

        // Fetched before the branch so both the animated paths can use it.
        View targetContainer = this.stepContainer(target);
        // With no current step, or the same step again, exactly one of the three containers is
        // made VISIBLE and the other two GONE, without animation.
        if (current == null || current == target) {
            FragmentQueueBinding cb5 = this.binding;
            Intrinsics.checkNotNull(cb5);
            cb5.layoutSetupStep1.setVisibility(target == QueueStep.SETUP_QUANTITY ? View.VISIBLE : View.GONE);
            FragmentQueueBinding cb6 = this.binding;
            Intrinsics.checkNotNull(cb6);
            cb6.layoutSetupStep2.setVisibility(target == QueueStep.SETUP_VERIFY ? View.VISIBLE : View.GONE);
            FragmentQueueBinding cb7 = this.binding;
            Intrinsics.checkNotNull(cb7);
            cb7.scrollMain.setVisibility(target == QueueStep.MAIN ? View.VISIBLE : View.GONE);
        } else {
            View source = this.stepContainer(current);
            // Any move into or out of MAIN cross-fades. Only moves between the two setup steps
            // slide.
            if (current == QueueStep.MAIN || target == QueueStep.MAIN) {
                MotionUtils.fadeOutAndHide(source, targetContainer);
            } else {
                // Gives each step its order: setup quantity 0, verify 1, main 2. In this branch
                // neither step is MAIN, so only 0 and 1 come up.
                int targetIndex;
                switch (target) {
                    case SETUP_QUANTITY:
                        targetIndex = 0;
                        break;
                    case SETUP_VERIFY:
                        targetIndex = 1;
                        break;
                    case MAIN:
                        targetIndex = 2;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                int currentIndex;
                switch (current) {
                    case SETUP_QUANTITY:
                        currentIndex = 0;
                        break;
                    case SETUP_VERIFY:
                        currentIndex = 1;
                        break;
                    case MAIN:
                        currentIndex = 2;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                // a later step slides in from the right, an earlier one from the left
                boolean forward = targetIndex > currentIndex;
                FragmentQueueBinding cb8 = this.binding;
                Intrinsics.checkNotNull(cb8);
                // The slide distance is the root width. It falls back to the display width when
                // the root has not been measured yet and reports 0.
                float slideDistance = (float) cb8.getRoot().getWidth();
                if (slideDistance <= 0.0f) {
                    slideDistance = (float) source.getResources().getDisplayMetrics().widthPixels;
                }

                // The incoming step starts one full width off to the side. Moving forward with a
                // 1080 px width, it starts at +1080 and slides to 0. Alpha is set to 1 so it is
                // fully opaque while it moves.
                targetContainer.setTranslationX(forward ? slideDistance : -slideDistance);
                targetContainer.setAlpha(1.0f);
                targetContainer.setVisibility(View.VISIBLE);
                ViewPropertyAnimator inAnim = targetContainer.animate().translationX(0.0f).setDuration(380L);
                PathInterpolator interpolator = MotionUtils.easeOutInterpolator;
                inAnim.setInterpolator(interpolator).start();
                // The outgoing step moves 30% of the width the other way. With 1080 px forward,
                // that is 0.3 × 1080 × -1 = -324 px over the same 380 ms. A ViewActionRunnable
                // with code 11 runs on the source once its animation ends.
                float direction = forward ? -1.0f : 1.0f;
                source.animate().translationX(0.3f * slideDistance * direction)
                        .setDuration(380L).setInterpolator(interpolator)
                        .withEndAction(new ViewActionRunnable(11, source)).start();
            }
        }
    }

    /**
     * Maps each step to its container, the same pairs showStep checks when it finds the current
     * step.
     */
    public final ViewGroup stepContainer(QueueStep step) {
        switch (step) {
            case SETUP_QUANTITY: {
                FragmentQueueBinding cb1 = this.binding;
                Intrinsics.checkNotNull(cb1);
                return cb1.layoutSetupStep1;
            }
            case SETUP_VERIFY: {
                FragmentQueueBinding cb2 = this.binding;
                Intrinsics.checkNotNull(cb2);
                return cb2.layoutSetupStep2;
            }
            case MAIN: {
                FragmentQueueBinding cb3 = this.binding;
                Intrinsics.checkNotNull(cb3);
                return cb3.scrollMain;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds "HH:mm" with zero padding from the stored values. An hour of 7 and minute of 5 give
     * "07:05", and nothing stored gives "19:00".
     */
    public final String formatReminderTime() {
        PreferencesHolder prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        int hour = prefs.preferences
                .getInt("queue_reminder_hour", 19);
        PreferencesHolder prefs2 = this.prefs;
        if (prefs2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        int minute = prefs2.preferences
                .getInt("queue_reminder_minute", 0);
        return String.format("%02d:%02d", hour, minute);
    }

    /**
     * Shows one of three states. If the reminder is on, the device is API 33+ and notification
     * permission is missing, the text is amber and clickable through listener 14. If the reminder
     * is on otherwise, it shows the time. If off, it shows the off text. Both of the last two use
     * tertiary color and no click listener.
     */
    public final void updateReminderText() {
        PreferencesHolder prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Below API 33 no runtime grant exists for notifications, so the permission check is
        // skipped there.
        if (prefs.isReminderEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Context ctx = this.requireContext();
            int perm = CrashReporter.checkPermission(ctx, "android.permission.POST_NOTIFICATIONS");
            if (perm != PackageManager.PERMISSION_GRANTED) {
                FragmentQueueBinding binding = this.binding;
                Intrinsics.checkNotNull(binding);
                binding.tvReminderStatus.setText(this.getString(R.string.queue_reminder_no_permission));
                FragmentQueueBinding binding2 = this.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.tvReminderStatus.setTextColor(this.requireContext().getColor(R.color.accent_amber));
                FragmentQueueBinding binding3 = this.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.tvReminderStatus.setOnClickListener(new QueueClickListener(this, 14));
                // Returning here keeps the amber text and its click listener. The lines below
                // would otherwise overwrite them.
                return;
            }
        }
        FragmentQueueBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        PreferencesHolder prefs2 = this.prefs;
        if (prefs2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        binding.tvReminderStatus.setText(
                prefs2.isReminderEnabled()
                        ? this.getString(R.string.queue_reminder_on, this.formatReminderTime())
                        : this.getString(R.string.queue_reminder_off));
        FragmentQueueBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.tvReminderStatus.setTextColor(this.requireContext().getColor(R.color.text_tertiary));
        FragmentQueueBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        // Removes listener 14 left by an earlier no-permission state, so tapping the status no
        // longer starts that action once permission is granted or the reminder is off.
        binding3.tvReminderStatus.setOnClickListener(null);
    }

    /**
     * Writes setupQuantity into the quantity field and shows how many names are available, which
     * is the current queue size.
     */
    public final void updateSetupCounters() {
        FragmentQueueBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.tvSetupQuantity.setText(String.valueOf(this.setupQuantity));
        FragmentQueueBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        TextView tv = binding2.tvSetupAvailable;
        UnfollowQueue queueManager = this.queueManager;
        if (queueManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("queueManager");
            throw null;
        }
        String available = this.getString(R.string.queue_setup_available,
                queueManager.getQueue().size());
        tv.setText(available);
    }

    /**
     * Inflates the layout and looks up each child view it needs. It builds the binding only when
     * all are found. A missing view throws an exception that names its resource.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_unfollow_queue, container, false);
        // id is updated before each lookup, so when one returns null, the exception at the end
        // names exactly that view.
        int id = R.id.btnBack;
        ImageView btnBack = (ImageView) ReminderScheduler.findChildViewById(root, R.id.btnBack);
        if (btnBack != null) {
            id = R.id.btnDone;
            TextView btnDone = (TextView) ReminderScheduler.findChildViewById(root, R.id.btnDone);
            if (btnDone != null) {
                id = R.id.btnOpenInstagram;
                MaterialButton btnOpenInstagram = (MaterialButton) ReminderScheduler.findChildViewById(root, R.id.btnOpenInstagram);
                if (btnOpenInstagram != null) {
                    id = R.id.btnQueueMenu;
                    ImageView btnQueueMenu = (ImageView) ReminderScheduler.findChildViewById(root, R.id.btnQueueMenu);
                    if (btnQueueMenu != null) {
                        id = R.id.btnSetupBack;
                        ImageView btnSetupBack = (ImageView) ReminderScheduler.findChildViewById(root, R.id.btnSetupBack);
                        if (btnSetupBack != null) {
                            id = R.id.btnSetupContinue;
                            MaterialButton btnSetupContinue = (MaterialButton) ReminderScheduler.findChildViewById(root, R.id.btnSetupContinue);
                            if (btnSetupContinue != null) {
                                id = R.id.btnSetupMinus;
                                ImageView btnSetupMinus = (ImageView) ReminderScheduler.findChildViewById(root, R.id.btnSetupMinus);
                                if (btnSetupMinus != null) {
                                    id = R.id.btnSetupPlus;
                                    ImageView btnSetupPlus = (ImageView) ReminderScheduler.findChildViewById(root, R.id.btnSetupPlus);
                                    if (btnSetupPlus != null) {
                                        id = R.id.btnSkip;
                                        TextView btnSkip = (TextView) ReminderScheduler.findChildViewById(root, R.id.btnSkip);
                                        if (btnSkip != null) {
                                            id = R.id.btnVerifyBack;
                                            ImageView btnVerifyBack = (ImageView) ReminderScheduler.findChildViewById(root, R.id.btnVerifyBack);
                                            if (btnVerifyBack != null) {
                                                id = R.id.btnVerifyEditQuantity;
                                                TextView btnVerifyEditQuantity = (TextView) ReminderScheduler.findChildViewById(root, R.id.btnVerifyEditQuantity);
                                                if (btnVerifyEditQuantity != null) {
                                                    id = R.id.btnVerifyStart;
                                                    MaterialButton btnVerifyStart = (MaterialButton) ReminderScheduler.findChildViewById(root, R.id.btnVerifyStart);
                                                    if (btnVerifyStart != null) {
                                                        id = R.id.chipVerifyTime;
                                                        TextView chipVerifyTime = (TextView) ReminderScheduler.findChildViewById(root, R.id.chipVerifyTime);
                                                        if (chipVerifyTime != null) {
                                                            id = R.id.currentAvatar;
                                                            View currentAvatar = ReminderScheduler.findChildViewById(root, R.id.currentAvatar);
                                                            if (currentAvatar != null) {
                                                                id = R.id.currentAvatarInitial;
                                                                TextView currentAvatarInitial = (TextView) ReminderScheduler.findChildViewById(root, R.id.currentAvatarInitial);
                                                                if (currentAvatarInitial != null) {
                                                                    id = R.id.currentMeta;
                                                                    TextView currentMeta = (TextView) ReminderScheduler.findChildViewById(root, R.id.currentMeta);
                                                                    if (currentMeta != null) {
                                                                        id = R.id.currentUsername;
                                                                        TextView currentUsername = (TextView) ReminderScheduler.findChildViewById(root, R.id.currentUsername);
                                                                        if (currentUsername != null) {
                                                                            id = R.id.header;
                                                                            LinearLayout header = (LinearLayout) ReminderScheduler.findChildViewById(root, R.id.header);
                                                                            if (header != null) {
                                                                                id = R.id.layoutCurrentUser;
                                                                                LinearLayout layoutCurrentUser = (LinearLayout) ReminderScheduler.findChildViewById(root, R.id.layoutCurrentUser);
                                                                                if (layoutCurrentUser != null) {
                                                                                    id = R.id.layoutEmpty;
                                                                                    LinearLayout layoutEmpty = (LinearLayout) ReminderScheduler.findChildViewById(root, R.id.layoutEmpty);
                                                                                    if (layoutEmpty != null) {
                                                                                        id = R.id.layoutLimitReached;
                                                                                        LinearLayout layoutLimitReached = (LinearLayout) ReminderScheduler.findChildViewById(root, R.id.layoutLimitReached);
                                                                                        if (layoutLimitReached != null) {
                                                                                            id = R.id.layoutSetupStep1;
                                                                                            LinearLayout layoutSetupStep1 = (LinearLayout) ReminderScheduler.findChildViewById(root, R.id.layoutSetupStep1);
                                                                                            if (layoutSetupStep1 != null) {
                                                                                                id = R.id.layoutSetupStep2;
                                                                                                LinearLayout layoutSetupStep2 = (LinearLayout) ReminderScheduler.findChildViewById(root, R.id.layoutSetupStep2);
                                                                                                if (layoutSetupStep2 != null) {
                                                                                                    id = R.id.reminderRow;
                                                                                                    LinearLayout reminderRow = (LinearLayout) ReminderScheduler.findChildViewById(root, R.id.reminderRow);
                                                                                                    if (reminderRow != null) {
                                                                                                        id = R.id.scrollMain;
                                                                                                        NestedScrollView scrollMain = (NestedScrollView) ReminderScheduler.findChildViewById(root, R.id.scrollMain);
                                                                                                        if (scrollMain != null) {
                                                                                                            id = R.id.switchReminder;
                                                                                                            MaterialSwitch switchReminder = (MaterialSwitch) ReminderScheduler.findChildViewById(root, R.id.switchReminder);
                                                                                                            if (switchReminder != null) {
                                                                                                                id = R.id.switchVerifyReminder;
                                                                                                                MaterialSwitch switchVerifyReminder = (MaterialSwitch) ReminderScheduler.findChildViewById(root, R.id.switchVerifyReminder);
                                                                                                                if (switchVerifyReminder != null) {
                                                                                                                    id = R.id.timeChip;
                                                                                                                    LinearLayout timeChip = (LinearLayout) ReminderScheduler.findChildViewById(root, R.id.timeChip);
                                                                                                                    if (timeChip != null) {
                                                                                                                        id = R.id.timeValue;
                                                                                                                        TextView timeValue = (TextView) ReminderScheduler.findChildViewById(root, R.id.timeValue);
                                                                                                                        if (timeValue != null) {
                                                                                                                            id = R.id.tvLimitReachedMsg;
                                                                                                                            TextView tvLimitReachedMsg = (TextView) ReminderScheduler.findChildViewById(root, R.id.tvLimitReachedMsg);
                                                                                                                            if (tvLimitReachedMsg != null) {
                                                                                                                                id = R.id.tvReminderStatus;
                                                                                                                                TextView tvReminderStatus = (TextView) ReminderScheduler.findChildViewById(root, R.id.tvReminderStatus);
                                                                                                                                if (tvReminderStatus != null) {
                                                                                                                                    id = R.id.tvSetupAvailable;
                                                                                                                                    TextView tvSetupAvailable = (TextView) ReminderScheduler.findChildViewById(root, R.id.tvSetupAvailable);
                                                                                                                                    if (tvSetupAvailable != null) {
                                                                                                                                        id = R.id.tvSetupQuantity;
                                                                                                                                        TextView tvSetupQuantity = (TextView) ReminderScheduler.findChildViewById(root, R.id.tvSetupQuantity);
                                                                                                                                        if (tvSetupQuantity != null) {
                                                                                                                                            id = R.id.tvVerifyQuantity;
                                                                                                                                            TextView tvVerifyQuantity = (TextView) ReminderScheduler.findChildViewById(root, R.id.tvVerifyQuantity);
                                                                                                                                            if (tvVerifyQuantity != null) {
                                                                                                                                                // The root is cast to FrameLayout, so the layout's
                                                                                                                                                // top element must be one. Otherwise the cast throws
                                                                                                                                                // ClassCastException.
                                                                                                                                                this.binding = new FragmentQueueBinding(
                                                                                                                                                        (FrameLayout) root,
                                                                                                                                                        btnBack,
                                                                                                                                                        btnDone,
                                                                                                                                                        btnOpenInstagram,
                                                                                                                                                        btnQueueMenu,
                                                                                                                                                        btnSetupBack,
                                                                                                                                                        btnSetupContinue,
                                                                                                                                                        btnSetupMinus,
                                                                                                                                                        btnSetupPlus,
                                                                                                                                                        btnSkip,
                                                                                                                                                        btnVerifyBack,
                                                                                                                                                        btnVerifyEditQuantity,
                                                                                                                                                        btnVerifyStart,
                                                                                                                                                        chipVerifyTime,
                                                                                                                                                        currentAvatar,
                                                                                                                                                        currentAvatarInitial,
                                                                                                                                                        currentMeta,
                                                                                                                                                        currentUsername,
                                                                                                                                                        header,
                                                                                                                                                        layoutCurrentUser,
                                                                                                                                                        layoutEmpty,
                                                                                                                                                        layoutLimitReached,
                                                                                                                                                        layoutSetupStep1,
                                                                                                                                                        layoutSetupStep2,
                                                                                                                                                        scrollMain,
                                                                                                                                                        switchReminder,
                                                                                                                                                        switchVerifyReminder,
                                                                                                                                                        timeChip,
                                                                                                                                                        timeValue,
                                                                                                                                                        tvLimitReachedMsg,
                                                                                                                                                        tvReminderStatus,
                                                                                                                                                        tvSetupAvailable,
                                                                                                                                                        tvSetupQuantity,
                                                                                                                                                        tvVerifyQuantity);
                                                                                                                                                Intrinsics.checkNotNullExpressionValue(
                                                                                                                                                        this.binding.getRoot(),
                                                                                                                                                        "getRoot(...)");
                                                                                                                                                // Returns the root that the fragment manager will
                                                                                                                                                // attach and later pass to onViewCreated.
                                                                                                                                                return this.binding.getRoot();
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full package:id/name
        // of the view that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    // Other names the listeners use for the methods above.

    public final void refreshQueue() {
        // Passes straight through to refreshQueueUi and has the same binding and queueManager
        // preconditions.
        refreshQueueUi();
    }

    public final void updateReminderUi() {
        // Passes straight through to updateReminderText and needs prefs and binding to be set.
        updateReminderText();
    }

    public final void scheduleReminder() {
        // Passes straight through to scheduleReminderAlarm using the stored hour and minute.
        scheduleReminderAlarm();
    }

    /** The "done?" dialog was confirmed for a user opened from the queue. */
    public final void onConfirmed(String username) {
        // Runs the whole done path for this name: the done_today write, removal from the queue,
        // the haptic, the refresh and the undo snackbar.
        markUsernameDone(username);
    }
}
