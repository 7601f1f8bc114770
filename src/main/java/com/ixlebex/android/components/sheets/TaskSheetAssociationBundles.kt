/*
 * Wraps a list of TaskSheetAssociationBundle so the whole list travels in one Parcel, as a count
 * followed by each item's own parcel form written inline with no per-item marker.
 */
package com.ixlebex.android.components.sheets

import android.os.Parcel
import android.os.Parcelable

data class TaskSheetAssociationBundles(
    val bundles: List<TaskSheetAssociationBundle>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many items to read, and an empty list writes
        // only 0.
        parcel.writeInt(bundles.size)
        for (bundle in bundles) {
            bundle.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TaskSheetAssociationBundles> {
        override fun createFromParcel(parcel: Parcel): TaskSheetAssociationBundles {
            // Items are read with the item creator in the order they were written, and a negative
            // count would make the ArrayList constructor throw.
            val size = parcel.readInt()
            val bundles = ArrayList<TaskSheetAssociationBundle>(size)
            for (i in 0 until  size) {
                val bundle = TaskSheetAssociationBundle.createFromParcel(parcel)
                bundles.add(bundle)
            }
            return TaskSheetAssociationBundles(bundles)
        }

        override fun newArray(size: Int): Array<TaskSheetAssociationBundles?> {
            return arrayOfNulls(size)
        }
    }
}
