/*
 * Carries a project uid, a sheet uid, a touch point on the sheet and a paste-in-place flag through
 * an Android Parcel. writeToParcel writes the four fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 */
package com.ixlebex.android.helpers

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable

data class TaskPhotosCopyPasteParcelable(
    val projectUid: String,
    val sheetUid: String,
    val sheetTouch: PointF,
    val isPasteInPlace: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flag: Int) {
        dest.writeString(projectUid)
        dest.writeString(sheetUid)
        dest.writeParcelable(sheetTouch, flag)
        // The Boolean is written as an int, 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (isPasteInPlace) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TaskPhotosCopyPasteParcelable> = object: Parcelable.Creator<TaskPhotosCopyPasteParcelable> {

            override fun createFromParcel(parcel: Parcel) : TaskPhotosCopyPasteParcelable {
                // Each !! throws if a string or the point comes back null.
                return TaskPhotosCopyPasteParcelable(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readParcelable<PointF>(TaskPhotosCopyPasteParcelable::class.java.classLoader)!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(i: Int): Array<TaskPhotosCopyPasteParcelable?> {
                return arrayOfNulls(i)
            }
        }
    }
}
