/*
 * Dispatches the about screen's button clicks by an integer kind fixed at construction: back
 * navigation, a language picker, two external links, a feedback sender, a survey route and, for
 * any other value, a confirm-before-clearing dialog. The language picker builds its own option
 * rows inside a dialog, draws their radio dots through AboutFragment.updateRadioDot, and applies
 * the chosen locale app-wide through AppCompatDelegate. The feedback dialog takes over its send
 * button once shown, so it can validate input and stay open. It then sends the message off the
 * main thread through requestFeedback and reports the outcome through MotionUtils on the
 * fragment's binding root. Branches that build dialogs or open links call requireContext, which
 * throws if the fragment is not attached.
 */
package app.ui.actions

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.MotionUtils
import app.ui.requestFeedback
import com.zentevo.analytics.R
import com.zentevo.analytics.ui.about.AboutFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Handles the about screen's buttons; [kind] selects the action. */
class AboutClickListener(
    val fragment: AboutFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        // Any kind outside 0 to 5, including negatives, falls through to the clear-data
        // confirmation in the else branch.
        when (kind) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            1 -> {

                val languageLabels = arrayOf(
                    fragment.getString(R.string.about_language_system),
                    fragment.getString(R.string.about_language_es),
                    fragment.getString(R.string.about_language_en)
                )
                // An empty locale list means the app follows the system; index 0 then yields null,
                // so the System entry is preselected.
                val current = AppCompatDelegate.getApplicationLocales()[0]?.language
                // The order here must match languageLabels and the tag mapping in the click
                // handler; for example, a locale "es-AR" has language "es" and preselects index 1.
                // It is a var because the row click lambdas overwrite it.
                var checkedIndex = when (current) {
                    "es" -> 1
                    "en" -> 2
                    else -> 0
                }

                // Rows are inflated with attachToRoot false and added by hand, so each view can
                // also be kept in optionViews for later dot updates.
                val container = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.dialog_language, null) as LinearLayout
                val optionViews = mutableListOf<View>()
                languageLabels.forEach { label ->
                    val option = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_language_option, container, false)
                    option.findViewById<TextView>(R.id.tvLabel).text = label
                    container.addView(option)
                    optionViews.add(option)
                }

                val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.about_language_dialog_title)
                    .setView(container)
                    .setNegativeButton(R.string.close, null)
                    .create()

                // Initial dots are drawn without animation before the dialog appears, so only the
                // current choice shows as selected.
                optionViews.forEachIndexed { index, option ->
                    val isSelected = index == checkedIndex
                    AboutFragment.updateRadioDot(fragment, option, isSelected, /* animate = */ false)
                }

                optionViews.forEachIndexed { index, option ->
                    option.setOnClickListener {
                        checkedIndex = index
                        // Every row is redrawn, but only the tapped row animates (other ===
                        // option); the previously selected row switches off instantly.
                        optionViews.forEachIndexed { otherIndex, other ->
                            AboutFragment.updateRadioDot(fragment, other, otherIndex == checkedIndex, other === option)
                        }
                        // Index 0 maps to an empty tag, which forLanguageTags turns into an empty
                        // list; that clears the app-specific locale and returns to the system
                        // language.
                        val languageTag = when (index) {
                            1 -> "es"
                            2 -> "en"
                            else -> ""
                        }
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
                        // The dialog closes right after a choice, so it behaves as a single-tap
                        // picker rather than waiting for a confirm button.
                        dialog.dismiss()
                    }
                }
                dialog.show()
            }

            2 -> {
                MotionUtils.openUrl(fragment.requireContext(), fragment.getString(R.string.about_privacy_url))
            }
            3 -> {
                MotionUtils.openUrl(fragment.requireContext(), fragment.getString(R.string.donate_cafecito_url))
            }
            4 -> {
                val dialogView1 = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.dialog_feedback, null)
                val etFeedback = dialogView1.findViewById<TextInputEditText>(R.id.etFeedback)
                val progressSending = dialogView1.findViewById<ProgressBar>(R.id.progressSending)

                // The send button gets a null listener here because its real handler is installed
                // once the dialog is shown. setCancelable(false) stops back presses and outside
                // taps from closing the dialog mid-send.
                val dialog = MaterialAlertDialogBuilder(fragment.requireContext())
                    .setView(dialogView1)
                    .setPositiveButton(R.string.feedback_send, null)
                    .setNegativeButton(R.string.feedback_cancel, null)
                    .setCancelable(false)
                    .create()

                // Dialog buttons only exist after show, so they are fetched in the show listener.
                // Replacing the send button's click handler stops the default auto-dismiss,
                // letting a blank message keep the dialog open.
                dialog.setOnShowListener {
                    val btnSend = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    val btnCancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    btnSend.setOnClickListener {
                        // Null text becomes an empty string, so the blank check covers null, empty
                        // and whitespace-only input alike.
                        val message = etFeedback.text?.toString().orEmpty()
                        if (message.isBlank()) {
                            etFeedback.error = fragment.getString(R.string.feedback_empty)
                            return@setOnClickListener
                        }
                        etFeedback.error = null

                        // Both buttons are disabled while the request runs, which prevents a
                        // second send or a cancel partway through.
                        btnSend.isEnabled = false
                        btnCancel.isEnabled = false
                        progressSending.visibility = View.VISIBLE
                        fragment.lifecycleScope.launch {
                            val ok = withContext(Dispatchers.IO) {
                                requestFeedback(message)
                            }
                            // If the fragment was detached while waiting, UI work is skipped,
                            // since getString and binding would no longer be usable.
                            if (!fragment.isAdded) return@launch
                            progressSending.visibility = View.GONE
                            if (ok) {
                                MotionUtils.showSuccess(fragment.binding.root, fragment.getString(R.string.feedback_sent_ok))
                                dialog.dismiss()
                            } else {
                                // On failure both buttons are re-enabled and the typed text is
                                // left in place, so the user can retry without retyping.
                                MotionUtils.showError(fragment.binding.root, fragment.getString(R.string.feedback_sent_error))
                                btnSend.isEnabled = true
                                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled = true
                            }
                        }
                    }
                }
                dialog.show()
            }
            5 -> {
                fragment.findNavController().navigate(R.id.action_about_to_survey)
            }
            else -> {
                // clearAllData runs only from the positive button; cancel just closes the dialog.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.about_clear_title)
                    .setMessage(R.string.about_clear_message)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.about_clear_data) { _, _ ->
                        fragment.clearAllData()
                    }
                    .show()
            }
        }
    }

}
