/*
 * Handles a tap on one option in the language dialog: it moves the highlight from the old option
 * to the tapped one, applies the matching app locale, and closes the dialog shortly after. The
 * listeners for all options share one IntRef holding the selected index, and optionViews is
 * indexed by the same positions as that index.
 */
package app.ui.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.zentevo.analytics.ui.about.AboutFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class LanguageSelectListener implements View.OnClickListener {
    public final int position;
    public final Ref.IntRef selectedLangIdx;
    public final ArrayList optionViews;
    public final View view;
    public final AboutFragment fragment;
    public final AlertDialog langDialog;

    public LanguageSelectListener(int position, Ref.IntRef selectedLangIdx, ArrayList optionViews, View view,
            AboutFragment aboutFragment, AlertDialog langDialog) {
        this.position = position;
        this.selectedLangIdx = selectedLangIdx;
        this.optionViews = optionViews;
        this.view = view;
        this.fragment = aboutFragment;
        this.langDialog = langDialog;
    }

    @Override
    public final void onClick(View clicked) {
        int previous = selectedLangIdx.element;
        // A tap on the option that is already selected does nothing, so the locale is not applied
        // again.
        if (position == previous) {
            return;
        }
        View previousView = (View) optionViews.get(previous);
        selectedLangIdx.element = position;
        AboutFragment.updateLanguageOption(fragment, previousView, false, true);
        AboutFragment.updateLanguageOption(fragment, view, true, true);
        // 1 = Spanish, 2 = English, anything else follows the system language
        LocaleListCompat locales;
        // Example: with previous 0 and position 2, option 0 is drawn unselected, this view is
        // drawn selected, and the locale list becomes "en"; position 0 gives the empty list.
        if (position != 1) {
            if (position != 2) {
                locales = LocaleListCompat.getEmptyLocaleList();
            } else {
                locales = LocaleListCompat.forLanguageTags("en");
            }
        } else {
            locales = LocaleListCompat.forLanguageTags("es");
        }
        AppCompatDelegate.setApplicationLocales(locales);
        // The dialog closes after 280 ms, and only if the fragment is still added at that time.
        view.postDelayed(() -> {
            if (fragment.isAdded()) {
                langDialog.dismiss();
            }
        }, 280L);
    }
}
