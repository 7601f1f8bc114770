/*
 * Holds the fields a bottom sheet shows for a file or folder, and makes them Parcelable by hand.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, or values
 * land in the wrong properties.
 */
package com.ixlebex.android.files

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.pgfoundation.feature.documents.models.FilesIcon

data class BottomSheetData(
    val uid: String,
    val name: String,
    val icon: FilesIcon,
    val updatedAt: String,
    val isFolder: Boolean,
    val isTopFolder: Boolean,
    val extension: String?,
    val enbaleFolderPermissionDebugUI: Boolean = false,
    val mimeType: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0, and the icon is written as its name; the order here must
     * match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(uid)
            writeString(name)
            // Stored by name and restored with valueOf, which throws if the name matches no
            // FilesIcon constant.
            writeString(icon.name)
            writeString(updatedAt)
            writeInt(if (isFolder) 1 else 0)
            writeInt(if (isTopFolder) 1 else 0)
            writeString(extension)
            writeInt(if (enbaleFolderPermissionDebugUI) 1 else 0)
            writeString(mimeType)
        }
    }

    class Creator : Parcelable.Creator<BottomSheetData> {
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                BottomSheetData(
                    uid = readString()!!,
                    name = readString()!!,
                    icon = FilesIcon.valueOf(readString()!!),
                    updatedAt = readString()!!,
                    isFolder = readInt() != 0,
                    isTopFolder = readInt() != 0,
                    extension = readString(),
                    enbaleFolderPermissionDebugUI = readInt() != 0,
                    mimeType = readString()
                )
            }

        override fun newArray(size: Int) = arrayOfNulls<BottomSheetData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetData> = Creator()
    }
}
