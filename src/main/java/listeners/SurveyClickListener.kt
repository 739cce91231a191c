package listeners

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.MotionUtils
import app.ui.requestFeedback
import com.google.android.material.textfield.TextInputEditText
import com.zentevo.analytics.R
import com.zentevo.analytics.ui.survey.SurveyFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The survey screen's buttons; [kind] 0 is back, 1 submits the answers. */
class SurveyClickListener(
    val fragment: SurveyFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            else -> submit()
        }
    }

    /**
     * Sends the answers to the server's feedback endpoint as one JSON text {"survey": {...}}
     * (unanswered questions left out). Success stores survey_answered and goes back; failure keeps
     * the answers on screen and shows an error.
     */
    private fun submit() {
        // Without a binding the view is gone and no answers can be read, so the click does
        // nothing.
        val binding = fragment.binding ?: return
        val answers = JSONObject()
        // putOpt skips null values, which is how unanswered questions and empty text fields drop
        // out of the JSON.
        answers.putOpt("q1", SurveyFragment.getCheckedChipText(binding.chipQ1))
        answers.putOpt("q2", SurveyFragment.getCheckedChipText(binding.chipQ2))
        answers.putOpt("q2_why", textOf(binding.etQ2Why))
        answers.putOpt("q4", SurveyFragment.getCheckedChipText(binding.chipQ4))
        answers.putOpt("q5", SurveyFragment.getCheckedChipText(binding.chipQ5))
        answers.putOpt("q5_why", textOf(binding.etQ5Why))
        answers.putOpt("q7", textOf(binding.etQ7))
        answers.putOpt("q8", SurveyFragment.getCheckedChipText(binding.chipQ8))
        answers.putOpt("q9", textOf(binding.etQ9))
        answers.putOpt("q10", textOf(binding.etQ10))
        val message = JSONObject().put("survey", answers).toString()

        // The button stays disabled while the request runs so the answers cannot be sent twice.
        binding.btnSubmitSurvey.isEnabled = false
        binding.progressSurvey.visibility = View.VISIBLE
        // The view lifecycle scope cancels this coroutine when the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val ok = withContext(Dispatchers.IO) { requestFeedback(message) }
            // The request may outlive the screen, so the fragment and a fresh binding are checked
            // again before touching views.
            if (!fragment.isAdded) return@launch
            val current = fragment.binding ?: return@launch
            current.progressSurvey.visibility = View.GONE
            if (ok) {
                // Only a successful send sets the flag. A failure leaves it unset and re-enables
                // the button so the same answers can be sent again.
                fragment.requireContext().getSharedPreferences("studio_analytics_prefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("survey_answered", true).apply()
                MotionUtils.showSuccess(current.root, fragment.getString(R.string.lbl_settings_survey_sent))
                fragment.findNavController().navigateUp()
            } else {
                current.btnSubmitSurvey.isEnabled = true
                MotionUtils.showError(current.root, fragment.getString(R.string.lbl_settings_survey_error))
            }
        }
    }

    /** The field's trimmed text, or null when it is empty. */
    private fun textOf(field: TextInputEditText): String? =
        field.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
}
