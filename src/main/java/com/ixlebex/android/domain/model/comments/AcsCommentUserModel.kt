/*
 * Describes a comment author and makes it Parcelable by hand: writeToParcel emits the fields in
 * constructor order, booleans as 1 or 0, and Creator reads them back in that same order.
 */
package com.ixlebex.android.domain.model.comments

import android.os.Parcel
import android.os.Parcelable

data class AcsCommentUserModel(
    val oxygenId: String,
    val userName: String,
    val userFirstName: String? = null,
    val userLastName: String? = null,
    val companyName: String? = null,
    val email: String? = null,
    val userPhotoUrl: String? = null,
    val isDeleted: Boolean = false,
    val isExternal: Boolean = false) : Parcelable {

    override fun describeContents() = 0

    /**
     * Any change to field order here must be mirrored in createFromParcel, or values land in the
     * wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(oxygenId)
        out.writeString(userName)
        out.writeString(userFirstName)
        out.writeString(userLastName)
        out.writeString(companyName)
        out.writeString(email)
        out.writeString(userPhotoUrl)
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeInt(if (isExternal) 1 else 0)
    }

    class Creator : Parcelable.Creator<AcsCommentUserModel> {
        /**
         * The first two reads use !!, so a parcel holding null for oxygenId or userName throws.
         */
        override fun createFromParcel(parcel: Parcel) = AcsCommentUserModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<AcsCommentUserModel?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AcsCommentUserModel> = Creator()
    }
}
