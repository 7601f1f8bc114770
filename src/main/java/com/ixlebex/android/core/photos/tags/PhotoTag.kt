/*
 * Describes one photo tag as shown in a selectable list, and implements Parcelable by hand so it
 * can pass through Android bundles. writeToParcel and CREATOR.createFromParcel must handle the
 * same five fields in the same order: selection flag, name, type name, display value,
 * newly-created flag.
 */
package com.ixlebex.android.core.photos.tags

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.pgfoundation.domain.models.photoTag.PhotoTagType

data class PhotoTag(
    val isSelected: Boolean,
    val tagName: String,
    val tagType: PhotoTagType,
    val displayValue: String = tagName,
    val isNewlyCreated: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhotoTag> {
            override fun createFromParcel(parcel: Parcel): PhotoTag {
                // A null string slot makes !! throw NullPointerException, and valueOf throws
                // IllegalArgumentException if the stored name is not a PhotoTagType constant.
                return PhotoTag(
                    isSelected = parcel.readInt() != 0,
                    tagName = parcel.readString()!!,
                    tagType = PhotoTagType.valueOf(parcel.readString()!!),
                    displayValue = parcel.readString()!!,
                    isNewlyCreated = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PhotoTag?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0, and reading treats any non-zero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(tagName)
        parcel.writeString(tagType.name)
        parcel.writeString(displayValue)
        parcel.writeInt(if (isNewlyCreated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
