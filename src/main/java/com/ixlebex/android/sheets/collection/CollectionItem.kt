/*
 * One collection row to display; unless given, it is unselected, not favorite and NORMAL.
 */
package com.ixlebex.android.sheets.collection

data class CollectionItem(
    val name: String,
    val sheetsCount: Int,
    val collectionUid: String,
    val isSelected: Boolean = false,
    val isFavorite: Boolean = false,
    val collectionType: CollectionType = CollectionType.NORMAL) {

}
