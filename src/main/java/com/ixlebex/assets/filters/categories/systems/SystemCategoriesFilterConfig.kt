/*
 * Filter configuration for system categories that fixes the title, search hint, apply-to-children
 * text and navigation graph, and carries the selected elements. It travels through a Parcel as the
 * selection only.
 */
package com.ixlebex.assets.filters.categories.systems

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.android.components.filters.NestedFilterConfig
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.assets.R

class SystemCategoriesFilterConfig(
        vararg val selected: NestedElement
) : NestedFilterConfig(
        R.string.filter_category_title,
        R.string.filter_category_search,
        R.string.filter_category_apply_to_children,
        R.navigation.navigation_system_categories,
        arrayOf(*selected)
), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many elements to read. Only the
        // selection is written, because the resource ids are fixed by the constructor.
        parcel.writeInt(selected.size)
        for (element in selected) {
            parcel.writeParcelable(element, flags)
        }
    }

    /**
     * Named CREATOR so Android finds it as the class's static Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<SystemCategoriesFilterConfig> {
        override fun createFromParcel(parcel: Parcel): SystemCategoriesFilterConfig {
            // Reads must mirror writeToParcel: a count, then that many elements in order. A count
            // of 0 gives a config with nothing selected.
            val size = parcel.readInt()
            val elements = arrayOfNulls<NestedElement>(size)
            for (i in 0 until size) {
                // Uses this class's loader so the NestedElement class can be resolved.
                elements[i] = parcel.readParcelable(SystemCategoriesFilterConfig::class.java.classLoader)
            }
            @Suppress("UNCHECKED_CAST")
            val readElements = elements as Array<NestedElement>
            return SystemCategoriesFilterConfig(*readElements)
        }
        override fun newArray(size: Int) = arrayOfNulls<SystemCategoriesFilterConfig?>(size)
    }
}
