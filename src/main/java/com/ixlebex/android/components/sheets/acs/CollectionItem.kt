/*
 * Holds one named collection, its unique id, its sheet list rows and a favorite flag.
 */
package com.ixlebex.android.components.sheets.acs

import com.ixlebex.android.domain.sheets.model.SheetListItem

data class CollectionItem(
    val title: String,
    val uid: String,
    val sheetItems: List<SheetListItem>,
    val isFavorite: Boolean = false
)
