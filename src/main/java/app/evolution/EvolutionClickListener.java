/*
 * Click listener shared by two controls of the evolution fragment, told apart by the action code
 * given at construction. Action 0 pops the fragment's navigation back stack. Any other code shows
 * a Material alert dialog with the info title, the body and a close button.
 */
package app.evolution;

import android.content.Context;
import android.view.View;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.evolution.EvolutionFragment;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class EvolutionClickListener implements View.OnClickListener {
    // 0: go back, otherwise: show the info dialog
    public final int action;
    public final EvolutionFragment fragment;

    public EvolutionClickListener(EvolutionFragment evolutionFragment, int i) {
        this.action = i;
        this.fragment = evolutionFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
            default:
                // requireContext throws IllegalStateException when the fragment is not attached to
                // a context.
                Context context = this.fragment.requireContext();
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
                alertDialogBuilder.setTitle(R.string.evolution_info_title);
                alertDialogBuilder.setMessage(R.string.evolution_info_body);
                // A null listener leaves the button with only the dialog's default dismiss
                // behavior.
                alertDialogBuilder.setPositiveButton(R.string.close, null);
                alertDialogBuilder.show();
                return;
        }
    }
}
