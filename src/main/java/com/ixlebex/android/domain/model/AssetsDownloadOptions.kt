package com.ixlebex.android.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * This class contains the flag indicating whether the advanced download option should be visible or not,
 * as well a the setting of toggle inside the advanced download options section in case is visible
 */
data class AssetsDownloadOptions(
    val assetsOptionsVisible: Boolean,
    val indexAssetsAfterDownload: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is written as an int, 1 for true and 0 for false, visibility first and the
     * index flag second.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (assetsOptionsVisible) 1 else 0)
        parcel.writeInt(if (indexAssetsAfterDownload) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AssetsDownloadOptions> {
        override fun createFromParcel(parcel: Parcel): AssetsDownloadOptions {
            // The reads must follow the write order, and any non-zero int reads back as true.
            return AssetsDownloadOptions(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AssetsDownloadOptions?> = arrayOfNulls(size)
    }
}
