package app.ui.actions

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import app.ui.MotionUtils
import app.ui.requestFeedback
import com.zentevo.analytics.R
import com.zentevo.analytics.ui.about.AboutFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The coroutine FeedbackSendClickListener launches: sends [message] on the IO dispatcher, then shows
 * the result; on failure the dialog stays open with its buttons enabled again so the user can retry.
 * [completion] is the unused continuation slot the launching code passes as null.
 */
class FeedbackSendTask(
    private val message: String,
    private val fragment: AboutFragment,
    private val progress: ProgressBar,
    private val dialog: AlertDialog,
    private val sendButton: Button,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The request runs off the main thread. After withContext returns, the view updates below
        // run back on the caller's dispatcher.
        val ok = withContext(Dispatchers.IO) { requestFeedback(message) }
        // The fragment may have left the screen while the request ran.
        if (!fragment.isAdded) return
        // The spinner is hidden on both outcomes.
        progress.visibility = View.GONE
        if (ok) {
            MotionUtils.showSuccess(fragment.binding.root, fragment.getString(R.string.feedback_sent_ok))
            dialog.dismiss()
        } else {
            MotionUtils.showError(fragment.binding.root, fragment.getString(R.string.feedback_sent_error))
            // Both buttons are enabled again so the user can send again. The negative button may
            // be absent, hence the safe call.
            sendButton.isEnabled = true
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.isEnabled = true
        }
    }
}
