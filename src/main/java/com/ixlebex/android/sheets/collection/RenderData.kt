package com.ixlebex.android.sheets.collection

/**
 * Data class to manage view render state.
 */
data class RenderData(
    val collectionList: List<CollectionItem>? = null,
    val navIndex: Int = -1,
    val selectedCollectionChanged: Boolean = false,
    val keepSearch: Boolean = false
)
