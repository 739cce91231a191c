/*
 * Saved view state that adds one checked flag after the superclass data. writeToParcel writes it
 * as 1 or 0, and the parcel constructor reads it back in the same order.
 */
package app.button;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import app.state.ViewSavedState;

public final class CheckedSavedState extends ViewSavedState {
    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new ParcelCreator(3);
    public boolean checked;

    public CheckedSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            CheckedSavedState.class.getClassLoader();
        }
        // Any value other than 1 reads as unchecked.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public CheckedSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
