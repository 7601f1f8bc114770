/*
 * Builds one Epoxy row per collection item; setCollectionsData stores the list and click callback,
 * then requests a rebuild, and buildModels reads both.
 */
package com.ixlebex.android.sheets.collection

import com.airbnb.epoxy.EpoxyController

class SheetsCollectionController : EpoxyController() {

    private var sheetCollectionList = emptyList<CollectionItem>()
    private var selectCollection: ((String) -> Unit)? = null

    override fun buildModels() {
        val selectCollectionLambda = selectCollection

        sheetCollectionList.forEach {
            sheetsCollectionItem {
                item(it)
                selectCollection {
                    // Here it is the tapped collection uid.
                    selectCollectionLambda?.invoke(it as String)
                }
                // Ids come from the item hash, so equal items share an id.
                id(it.hashCode())
            }
        }
    }

    fun setCollectionsData(sheetCollectionList: List<CollectionItem>, selectCollection: (String) -> Unit) {
        this.sheetCollectionList = sheetCollectionList
        this.selectCollection = selectCollection
        requestModelBuild()
    }
}
