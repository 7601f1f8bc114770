/*
 * Holds filter settings for picking category types. It passes fixed title, search and
 * apply-to-children string ids, the category-types navigation graph and the selected elements to
 * NestedFilterConfig. Parceling writes only the selected elements, and the fixed arguments come
 * back from the constructor on read.
 */
package com.ixlebex.assets.filters.categories.typeSelector

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.android.components.filters.NestedFilterConfig
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.assets.R

/**
 * The spread copies the vararg into a new array for the parent.
 */
class CategoryTypeFilterConfig(vararg val selected: NestedElement): NestedFilterConfig(
    R.string.filter_category_title,
    R.string.filter_category_search,
    R.string.filter_category_apply_to_children,
    R.navigation.navigation_asset_category_types,
    arrayOf(*selected),
    true
), Parcelable {

    /**
     * The count is written before the elements. createFromParcel reads them back in this same
     * order, so the two methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        selected.size.let {
            writeInt(it)
            selected.forEach { element ->
                writeParcelable(element, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CategoryTypeFilterConfig> {

        override fun createFromParcel(parcel: Parcel): CategoryTypeFilterConfig = with(parcel) {
            val items = readInt()
            // The count sizes the array. A count of zero gives a config with no selection.
            val elements = arrayOfNulls<NestedElement>(items)
            for (index in 0 until items) {
                // Elements are loaded with this class's class loader so that NestedElement
                // subtypes can be found.
                elements[index] = parcel.readParcelable<NestedElement>(
                    CategoryTypeFilterConfig::class.java.classLoader
                )
            }
            // Elements are taken as read, without a null check
            @Suppress("UNCHECKED_CAST")
            CategoryTypeFilterConfig(*(elements as Array<NestedElement>))
        }

        override fun newArray(size: Int): Array<CategoryTypeFilterConfig?> {
            return arrayOfNulls(size)
        }
    }
}
