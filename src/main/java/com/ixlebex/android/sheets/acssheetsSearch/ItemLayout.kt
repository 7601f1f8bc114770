/*
 * Maps each item layout style to the layout resource that AcsSheetItemModel inflates for it.
 */
package com.ixlebex.android.sheets.acssheetsSearch

import androidx.annotation.LayoutRes

import com.ixlebex.android.R

enum class ItemLayout(@LayoutRes internal val layoutResId: Int) {
    LIST(R.layout.sheet_list_item_acs),
    GRID(R.layout.sheet_grid_item_acs)
}
