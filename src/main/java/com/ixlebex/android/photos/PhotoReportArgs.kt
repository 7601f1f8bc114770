/*
 * Holds the photo selection for a report in one of two parcelable forms: a sheet with its
 * annotations, or a gallery pick of photo ids with the filter types that were applied. Each form
 * writes its fields by hand in writeToParcel, and its CREATOR reads them back in the same order.
 * The writer and reader of a form must therefore change together. getPhotoCount gives the number
 * of photos for either form.
 */
package com.ixlebex.android.photos

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.evrinex.analyticslib.GalleryFilterType

sealed class PhotoReportArgs : Parcelable {

    abstract fun getPhotoCount(): Int

    data class Sheet(
        val sheetUid: String,
        val annotations: List<PhotoReportAnnotation>
    ) : PhotoReportArgs() {

        override fun getPhotoCount(): Int {
            // Adds up the id lists of all annotations, so an id listed under two annotations
            // counts twice. For example, annotations with 3 and 2 ids give 5.
            return annotations.sumOf { it.photoUids.size }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sheetUid)
            // The count goes before the annotations so that createFromParcel knows how many to
            // read back.
            parcel.writeInt(annotations.size)
            annotations.forEach { it.writeToParcel(parcel, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Sheet> {
            override fun createFromParcel(parcel: Parcel): Sheet {
                return Sheet(
                    sheetUid = parcel.readString()!!,
                    annotations = with(parcel.readInt()) {
                        // Inside with, this is the count read from the parcel, so the list is
                        // presized to it. this@with is needed in repeat because apply has rebound
                        // this to the list.
                        ArrayList<PhotoReportAnnotation>(this).apply {
                            repeat(this@with) {
                                add(parcelableCreator<PhotoReportAnnotation>().createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Sheet?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Gallery(
        val photoUids: Set<String>,
        val appliedFilterTypes: List<GalleryFilterType>
    ) : PhotoReportArgs() {

        override fun getPhotoCount(): Int {
            return photoUids.size
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The set is written as a count followed by each id. It is read back into a
            // LinkedHashSet, which keeps the order in which the ids were written.
            parcel.writeInt(photoUids.size)
            photoUids.forEach {
                parcel.writeString(it)
            }
            parcel.writeInt(appliedFilterTypes.size)
            appliedFilterTypes.forEach {
                // Filter types are stored by enum name. GalleryFilterType.valueOf throws
                // IllegalArgumentException on read if a name matches no constant.
                parcel.writeString(it.name)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Gallery> {
            override fun createFromParcel(parcel: Parcel): Gallery {
                val photoUidsSize = parcel.readInt()
                val photoUids = LinkedHashSet<String>(photoUidsSize).apply {
                    repeat(photoUidsSize) {
                        // A null string here throws NullPointerException, so every stored id must
                        // be non-null.
                        add(parcel.readString()!!)
                    }
                }
                val appliedFilterTypesSize = parcel.readInt()
                val appliedFilterTypes = ArrayList<GalleryFilterType>(
                    appliedFilterTypesSize
                ).apply {
                    repeat(appliedFilterTypesSize) {
                        add(GalleryFilterType.valueOf(parcel.readString()!!))
                    }
                }
                return Gallery(
                    photoUids,
                    appliedFilterTypes
                )
            }

            override fun newArray(size: Int): Array<Gallery?> {
                return arrayOfNulls(size)
            }
        }

    }
}
