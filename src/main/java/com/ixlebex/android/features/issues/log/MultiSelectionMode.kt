/*
 * Two selection modes that pass through a Parcel as their name string. CREATOR rebuilds them with
 * valueOf.
 */
package com.ixlebex.android.features.issues.log

import android.os.Parcel
import android.os.Parcelable

enum class MultiSelectionMode: Parcelable {
    PERMANENT,
    DEFAULT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<MultiSelectionMode> {
        override fun createFromParcel(parcel: Parcel): MultiSelectionMode {
            // Throws when the string is null or matches no constant, so renaming a constant breaks
            // parcels written earlier.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MultiSelectionMode?> {
            return arrayOfNulls(size)
        }
    }
}
