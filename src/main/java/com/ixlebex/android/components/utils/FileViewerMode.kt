/*
 * Parcels the viewer mode by constant name, and createFromParcel maps it back with valueOf, so
 * renaming a constant breaks reading older parcels.
 */
package com.ixlebex.android.components.utils

import android.os.Parcel
import android.os.Parcelable

enum class FileViewerMode : Parcelable {
    PDF,
    IMAGE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<FileViewerMode> {
        override fun createFromParcel(parcel: Parcel): FileViewerMode {
            // An unknown name makes valueOf throw IllegalArgumentException.
            return FileViewerMode.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FileViewerMode?> {
            return arrayOfNulls(size)
        }
    }
}
