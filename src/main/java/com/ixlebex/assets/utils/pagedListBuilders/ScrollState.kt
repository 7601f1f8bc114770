/*
 * ScrollState is a Parcelable holding a list index and a scroll offset, so a scroll position can
 * be saved and later restored.
 */
package com.ixlebex.assets.utils.pagedListBuilders

import android.os.Parcel
import android.os.Parcelable

data class ScrollState(var index: Int, var scrollOffset: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(index)
            writeInt(scrollOffset)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScrollState> {
        /**
         * The fields are read in the same order writeToParcel writes them, index first. Reordering
         * either side would swap the two values.
         */
        override fun createFromParcel(parcel: Parcel): ScrollState {
            return ScrollState(
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ScrollState?> {
            return arrayOfNulls(size)
        }
    }
}
