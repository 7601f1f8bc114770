/*
 * Immutable screen state that defaults to a null list, index -1 and false flags, and is copied
 * field by field into RenderData.
 */
package com.ixlebex.android.sheets.collection

data class State(
    val collectionList: List<CollectionItem>? = null,
    val navIndex: Int = -1,
    val selectedCollectionChanged: Boolean = false,
    val keepSearch: Boolean = false
) {
    fun toRenderData() = RenderData(collectionList, navIndex, selectedCollectionChanged, keepSearch)
}
