/*
 * Two camera feature modes, parcelled by writing the constant's name and rebuilding it with
 * valueOf when read back.
 */
package com.ixlebex.android.core.photos

import android.os.Parcel
import android.os.Parcelable

enum class CameraFeatureMode : Parcelable {
    GENERAL,
    ATTACHMENTS;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CameraFeatureMode> {
        override fun createFromParcel(parcel: Parcel): CameraFeatureMode {
            // A null string fails the !! check, and a name matching no constant makes valueOf
            // throw IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CameraFeatureMode?> = arrayOfNulls(size)
    }
}
