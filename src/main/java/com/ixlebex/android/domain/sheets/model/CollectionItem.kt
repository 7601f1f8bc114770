/*
 * Holds one sheet collection as a SheetCompareItem; base and current flags default to false.
 */
package com.ixlebex.android.domain.sheets.model

import com.ixlebex.pgfoundation.SheetCollectionUid

data class CollectionItem(
    val name: String,
    val uid: SheetCollectionUid,
    val isBase: Boolean = false,
    val isCurrent: Boolean = false,
    val baseSheetName: String? = null
) : SheetCompareItem()
