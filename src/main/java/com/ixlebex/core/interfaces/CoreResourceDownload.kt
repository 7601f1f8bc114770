/*
 * Describes one resource to download: its URL, project and resource uids, file name, description,
 * type code, priority and id. It is Parcelable so it can be passed between Android components.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, or fields
 * shift into the wrong slots.
 */
package com.ixlebex.core.interfaces

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.core.enums.DownloadPriorityLevel

data class CoreResourceDownload(
    val downloadUrl: String,
    val projectUid: String,
    val resourceUid: String,
    val fileName: String,
    val description: String,
    val resourceType: Int,
    val priorityLevel: DownloadPriorityLevel,
    val id: Int = -1
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(downloadUrl)
            writeString(projectUid)
            writeString(resourceUid)
            writeString(fileName)
            writeString(description)
            writeInt(resourceType)
            // The priority is written as its enum name, not its integer value, so reading it back
            // depends on the constant names staying the same.
            writeString(priorityLevel.name)
            writeInt(id)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CoreResourceDownload> = Creator()
    }

    class Creator : Parcelable.Creator<CoreResourceDownload> {

        /**
         * Fields are read in the order they were written; a null string fails the !! check, and an
         * unknown priority name makes valueOf throw.
         */
        override fun createFromParcel(source: Parcel): CoreResourceDownload = source.run {
            CoreResourceDownload(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readInt(),
                DownloadPriorityLevel.valueOf(readString()!!),
                readInt()
            )
        }

        override fun newArray(size: Int): Array<CoreResourceDownload?> = arrayOfNulls(size)
    }
}
