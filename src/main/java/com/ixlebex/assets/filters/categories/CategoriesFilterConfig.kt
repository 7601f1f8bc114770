/*
 * Describes the category filter as a nested-filter configuration whose titles, labels and
 * navigation graph are fixed resources, so only the selected elements vary and only they cross a
 * Parcel. writeToParcel stores a count followed by each element, and CREATOR reads them back in
 * that same order before rebuilding through the constructor.
 */
package com.ixlebex.assets.filters.categories

import android.os.Parcel
import android.os.Parcelable
import com.ixlebex.android.components.filters.NestedFilterConfig
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.assets.R

class CategoriesFilterConfig(vararg val selected: NestedElement): NestedFilterConfig(
  filterTitle = R.string.filter_category_title,
  filterSearchLabel = R.string.filter_category_search,
  selectChildrenLabel = R.string.filter_category_apply_to_children,
  navigationGraph = R.navigation.navigation_asset_categories,
  selectedElements = arrayOf(*selected)
), Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The count must come first because createFromParcel sizes its array from it before reading
    // any element.
    parcel.writeInt(selected.size)
    for (entry in selected) parcel.writeParcelable(entry, flags)
  }

  companion object CREATOR : Parcelable.Creator<CategoriesFilterConfig> {
    override fun createFromParcel(parcel: Parcel): CategoriesFilterConfig {
      val size = parcel.readInt()
      // Elements are taken as read from the parcel, without a null check.
      @Suppress("UNCHECKED_CAST")
      val selected: Array<NestedElement> = Array(size) {
        parcel.readParcelable<NestedElement>(CategoriesFilterConfig::class.java.classLoader)
      } as Array<NestedElement>
      return CategoriesFilterConfig(*selected)
    }

    override fun newArray(size: Int): Array<CategoriesFilterConfig?> {
      return arrayOfNulls(size)
    }
  }
}
