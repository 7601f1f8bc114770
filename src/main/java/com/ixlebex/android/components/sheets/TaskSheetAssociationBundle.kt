/*
 * Holds a project uid, a task uid and an optional title and acronym, and writes them to a Parcel
 * as four strings in that order. createFromParcel reads them back in the same order, so adding or
 * reordering a field means changing both methods together.
 */
package com.ixlebex.android.components.sheets

import android.os.Parcel
import android.os.Parcelable

data class TaskSheetAssociationBundle(
    val projectUid: String,
    val taskUid: String,
    val taskTitle: String?,
    val acronym: String?,
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(projectUid)
        parcel.writeString(taskUid)
        parcel.writeString(taskTitle)
        parcel.writeString(acronym)
    }

    companion object CREATOR : Parcelable.Creator<TaskSheetAssociationBundle> {
        override fun createFromParcel(parcel: Parcel): TaskSheetAssociationBundle {
            return TaskSheetAssociationBundle(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TaskSheetAssociationBundle?> {
            return arrayOfNulls(size)
        }
    }
}
