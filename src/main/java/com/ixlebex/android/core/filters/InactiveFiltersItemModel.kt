/*
 * Binds an inactive filter row on the shared text layout. The value text comes from the item's
 * displayText string resource, and a Disabled selection type dims the row and makes it
 * unclickable.
 */
package com.ixlebex.android.core.filters

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.core.R

@EpoxyModelClass(layout = R.layout.filter_item_text)
abstract class InactiveFiltersItemModel(
  @EpoxyAttribute override var filtersItem: FiltersItem.InactiveFiltersItem,
  @EpoxyAttribute override var isSeparatorVisible: Boolean
) : BaseTextFiltersItemModel() {

  override fun bindType(holder: TextHolder) {
    val resources = holder.view.resources

    holder.filter.filterValue =
      filtersItem.value.run {
        // A displayText of 0 is treated as no resource, so filterValue is set to null instead of
        // calling getString with 0.
        when {
          displayText != 0 -> {
            resources.getString(filtersItem.value.displayText)
          }
          else -> {
            null
          }
        }
      }

    // Only the Disabled selection type turns off enabled appearance and row clicks.
    if (filtersItem.selectionType == FiltersItem.SelectionType.Disabled) {
      holder.filter.isAppearanceEnabled = false
      holder.view.isClickable = false
    } else {
      // For any other selection type the enabled appearance is set again, because a reused view
      // may have been dimmed by an earlier Disabled bind.
      holder.filter.isAppearanceEnabled = true
    }
  }
}
