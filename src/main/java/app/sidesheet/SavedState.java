/*
 * Carries a side sheet's state k_3 across instance-state saving. The behavior constructor captures
 * the state, writeToParcel writes it after the superclass data, and the Parcel constructor reads
 * it back in that same order.
 */
package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.view.ActivatedStateSupplier;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ActivatedStateSupplier(2);
    public final int state;

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.state = parcel.readInt();
    }

    public SavedState(Parcelable superState, SideSheetBehavior behavior) {
        super(superState);
        this.state = behavior.k_3;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.state);
    }
}
