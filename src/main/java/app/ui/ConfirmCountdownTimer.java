/*
 * Counts down five seconds in one-second ticks, writing the remaining seconds into the confirm
 * button's label on each tick. When time runs out it restores the plain label and enables the
 * button; it never disables it.
 */
package app.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.zentevo.analytics.R;

public final class ConfirmCountdownTimer extends CountDownTimer {

    public final Button btnConfirm;
    public final Context context;

    public ConfirmCountdownTimer(Button confirmButton, Context context) {
        super(5000, 1000);
        this.btnConfirm = confirmButton;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The +1 rounds up, so 4,980 ms left gives 4 + 1 = 5 and the label counts 5 down to 1
        // instead of 4 to 0.
        int secondsLeft = (int) (millisUntilFinished / 1000) + 1;
        String text = context.getString(R.string.nominate_dialog_confirm_counting, secondsLeft);
        btnConfirm.setText(text);
    }

    @Override
    public void onFinish() {
        btnConfirm.setText(context.getString(R.string.nominate_dialog_confirm));
        btnConfirm.setEnabled(true);
    }
}
