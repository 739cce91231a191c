package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * View binding of fragment_unfollow_queue, built by UnfollowQueueFragment after its lookups.
 * Some callers read views under other names: reminderSwitch is the main step's switch,
 * notificationSwitch the check step's switch, reminderContainer the check step's time chip and
 * reminderTimeText the main step's time text.
 */
public final class FragmentQueueBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView btnBack;
    public final TextView btnDone;
    public final MaterialButton btnOpenInstagram;
    public final ImageView btnQueueMenu;
    public final ImageView btnSetupBack;
    public final MaterialButton btnSetupContinue;
    public final ImageView btnSetupMinus;
    public final ImageView btnSetupPlus;
    public final TextView btnSkip;
    public final ImageView btnVerifyBack;
    public final TextView btnVerifyEditQuantity;
    public final MaterialButton btnVerifyStart;
    public final TextView chipVerifyTime;
    public final View currentAvatar;
    public final TextView currentAvatarInitial;
    public final TextView currentMeta;
    public final TextView currentUsername;
    public final LinearLayout header;
    public final LinearLayout layoutCurrentUser;
    public final LinearLayout layoutEmpty;
    public final LinearLayout layoutLimitReached;
    public final LinearLayout layoutSetupStep1;
    public final LinearLayout layoutSetupStep2;
    public final NestedScrollView scrollMain;
    public final MaterialSwitch switchReminder;
    public final MaterialSwitch switchVerifyReminder;
    public final LinearLayout timeChip;
    public final TextView timeValue;
    public final TextView tvLimitReachedMsg;
    public final TextView tvReminderStatus;
    public final TextView tvSetupAvailable;
    public final TextView tvSetupQuantity;
    public final TextView tvVerifyQuantity;

    /**
     * These four have no constructor parameter; each is assigned from another field at the end, so
     * each alias and its source are one object.
     */
    public final MaterialSwitch reminderSwitch;
    public final MaterialSwitch notificationSwitch;
    /**
     * reminderContainer points at chipVerifyTime, a TextView, not at the LinearLayout timeChip.
     */
    public final TextView reminderContainer;
    public final TextView reminderTimeText;

    /**
     * Arguments are positional and many neighbours share a type, such as the runs of TextView and
     * ImageView, so two swapped arguments still compile and bind the wrong views.
     */
    public FragmentQueueBinding(FrameLayout root,
            ImageView btnBack,
            TextView btnDone,
            MaterialButton btnOpenInstagram,
            ImageView btnQueueMenu,
            ImageView btnSetupBack,
            MaterialButton btnSetupContinue,
            ImageView btnSetupMinus,
            ImageView btnSetupPlus,
            TextView btnSkip,
            ImageView btnVerifyBack,
            TextView btnVerifyEditQuantity,
            MaterialButton btnVerifyStart,
            TextView chipVerifyTime,
            View currentAvatar,
            TextView currentAvatarInitial,
            TextView currentMeta,
            TextView currentUsername,
            LinearLayout header,
            LinearLayout layoutCurrentUser,
            LinearLayout layoutEmpty,
            LinearLayout layoutLimitReached,
            LinearLayout layoutSetupStep1,
            LinearLayout layoutSetupStep2,
            NestedScrollView scrollMain,
            MaterialSwitch switchReminder,
            MaterialSwitch switchVerifyReminder,
            LinearLayout timeChip,
            TextView timeValue,
            TextView tvLimitReachedMsg,
            TextView tvReminderStatus,
            TextView tvSetupAvailable,
            TextView tvSetupQuantity,
            TextView tvVerifyQuantity) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.btnOpenInstagram = btnOpenInstagram;
        this.btnQueueMenu = btnQueueMenu;
        this.btnSetupBack = btnSetupBack;
        this.btnSetupContinue = btnSetupContinue;
        this.btnSetupMinus = btnSetupMinus;
        this.btnSetupPlus = btnSetupPlus;
        this.btnSkip = btnSkip;
        this.btnVerifyBack = btnVerifyBack;
        this.btnVerifyEditQuantity = btnVerifyEditQuantity;
        this.btnVerifyStart = btnVerifyStart;
        this.chipVerifyTime = chipVerifyTime;
        this.currentAvatar = currentAvatar;
        this.currentAvatarInitial = currentAvatarInitial;
        this.currentMeta = currentMeta;
        this.currentUsername = currentUsername;
        this.header = header;
        this.layoutCurrentUser = layoutCurrentUser;
        this.layoutEmpty = layoutEmpty;
        this.layoutLimitReached = layoutLimitReached;
        this.layoutSetupStep1 = layoutSetupStep1;
        this.layoutSetupStep2 = layoutSetupStep2;
        this.scrollMain = scrollMain;
        this.switchReminder = switchReminder;
        this.switchVerifyReminder = switchVerifyReminder;
        this.timeChip = timeChip;
        this.timeValue = timeValue;
        this.tvLimitReachedMsg = tvLimitReachedMsg;
        this.tvReminderStatus = tvReminderStatus;
        this.tvSetupAvailable = tvSetupAvailable;
        this.tvSetupQuantity = tvSetupQuantity;
        this.tvVerifyQuantity = tvVerifyQuantity;
        // The aliases are assigned last from the already-named parameters. Because every field is
        // final, an alias can never be pointed at a different view later.
        this.reminderSwitch = switchReminder;
        this.notificationSwitch = switchVerifyReminder;
        this.reminderContainer = chipVerifyTime;
        this.reminderTimeText = timeValue;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
