/*
 * Holds the tags to filter photos by and how they combine, defaulting to OR, and parcels itself by
 * hand. The parcel layout is the tag count, then each PhotoTag in its own layout, then the
 * strategy name. createFromParcel reads them back in that order into a LinkedHashSet, so tag order
 * survives the round trip.
 */
package com.ixlebex.android.core.photos.tags

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.pgfoundation.feature.photos.TagMatchingStrategy
import java.util.LinkedHashSet

data class TagsFilter(
    val tags: Set<PhotoTag> = emptySet(),
    val matchingStrategy: TagMatchingStrategy = TagMatchingStrategy.OR
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagsFilter> {
            override fun createFromParcel(source: Parcel): TagsFilter {
                // The count comes first so the reader knows how many tags to read before the
                // strategy string.
                val size = source.readInt()

                return TagsFilter(
                    tags = LinkedHashSet<PhotoTag>(size).apply {
                        repeat(size) {
                            // Each tag reads exactly its own fields from the shared parcel,
                            // leaving the position at the next tag.
                            add(PhotoTag.CREATOR.createFromParcel(source))
                        }
                    },
                    matchingStrategy = TagMatchingStrategy.valueOf(source.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<TagsFilter?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This counts distinct tags: PhotoTag data-class equality compares all five fields, so equal
     * tags take one slot.
     */
    val size: Int
        get() = tags.size

    fun isNotEmpty(): Boolean = size > 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tags.size)

        tags.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeString(matchingStrategy.name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
