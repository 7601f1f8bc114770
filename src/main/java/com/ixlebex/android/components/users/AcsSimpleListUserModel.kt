/*
 * Parcelable wrapper for a list of AcsSimpleUserModel. writeToParcel writes the list size and then
 * each user's own data. Creator reads them back in the same order, so both sides must stay in
 * step.
 */
package com.ixlebex.android.components.users

import android.os.Parcel
import android.os.Parcelable

data class AcsSimpleListUserModel(
    val users: List<AcsSimpleUserModel>
) : Parcelable {
    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(users.size)
        users.forEach { it.writeToParcel(parcel, flags) }
    }

    class Creator : Parcelable.Creator<AcsSimpleListUserModel> {
        override fun createFromParcel(parcel: Parcel): AcsSimpleListUserModel {
            // The count written first tells how many users to read, and a count of zero gives an
            // empty list.
            val count = parcel.readInt()
            return AcsSimpleListUserModel(List(count) {
                AcsSimpleUserModel.CREATOR.createFromParcel(parcel)
            })
        }

        override fun newArray(size: Int): Array<AcsSimpleListUserModel?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcsSimpleListUserModel> = Creator()
    }
}
