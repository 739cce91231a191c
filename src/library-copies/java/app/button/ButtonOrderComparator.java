/*
 * Sorts the buttons of a MaterialButtonToggleGroup. Boolean.compareTo puts false before true, so
 * unchecked buttons come before checked ones and unpressed before pressed. Remaining ties go by
 * ascending child index.
 */
package app.button;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

// Orders by checked state, then pressed state, then position in the group.
public final class ButtonOrderComparator implements Comparator {
    public final MaterialButtonToggleGroup group;

    public ButtonOrderComparator(MaterialButtonToggleGroup toggleButtonGroup) {
        this.group = toggleButtonGroup;
    }

    /**
     * Both arguments are cast to MaterialButton, so any other object throws ClassCastException.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        MaterialButton materialButton = (MaterialButton) obj;
        MaterialButton materialButton2 = (MaterialButton) obj2;
        int compareTo =
                Boolean.valueOf(materialButton.checked)
                        .compareTo(Boolean.valueOf(materialButton2.checked));
        if (compareTo != 0) {
            return compareTo;
        }
        int compareTo2 =
                Boolean.valueOf(materialButton.isPressed())
                        .compareTo(Boolean.valueOf(materialButton2.isPressed()));
        if (compareTo2 != 0) {
            return compareTo2;
        }
        // indexOfChild gives -1 for a button outside the group, which sorts it ahead of every
        // member.
        ViewGroup viewGroup = this.group;
        return Integer.valueOf(viewGroup.indexOfChild(materialButton))
                .compareTo(Integer.valueOf(viewGroup.indexOfChild(materialButton2)));
    }
}
