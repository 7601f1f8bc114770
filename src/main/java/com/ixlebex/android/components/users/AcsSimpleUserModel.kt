/*
 * Carries one user's fields between components as a Parcelable, writing them in declaration order
 * and reading them back in that same order through CREATOR.
 */
package com.ixlebex.android.components.users

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class AcsSimpleUserModel(
    val id: String,
    val oxygenUid: String,
    val userPhotoUrl: String? = null,
    val primary: String,
    val secondary: String? = null) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(oxygenUid)
        dest.writeString(userPhotoUrl)
        dest.writeString(primary)
        dest.writeString(secondary)
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("unused") @JvmField val CREATOR: Parcelable.Creator<AcsSimpleUserModel> = object : Parcelable.Creator<AcsSimpleUserModel> {
            // Reads must follow the write order; id, oxygenUid and primary are asserted non-null,
            // so a null there throws, while userPhotoUrl and secondary stay nullable.
            override fun createFromParcel(source: Parcel): AcsSimpleUserModel = AcsSimpleUserModel(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString()
            )

            override fun newArray(size: Int): Array<AcsSimpleUserModel?> = arrayOfNulls(size)
        }
    }
}
