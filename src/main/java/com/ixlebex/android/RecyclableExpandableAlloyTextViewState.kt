/*
 * Carries the superclass view state together with the collapsed flag through a Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order: first the nested state, then
 * the flag as an int.
 */
package com.ixlebex.android

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class RecyclableExpandableAlloyTextViewState(val superSaveState: Parcelable?,
                                             val isCollapsed: Boolean) : View.BaseSavedState(superSaveState), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.superSaveState, flags)
        // The flag is written as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (isCollapsed) 1 else 0)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<RecyclableExpandableAlloyTextViewState> {
            // Reads the nested state with this class's class loader, then the flag, matching the
            // order in which writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel) = RecyclableExpandableAlloyTextViewState(
                    parcel.readParcelable(RecyclableExpandableAlloyTextViewState::class.java.classLoader), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<RecyclableExpandableAlloyTextViewState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
