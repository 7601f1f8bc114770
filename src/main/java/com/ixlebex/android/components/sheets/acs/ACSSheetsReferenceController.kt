/*
 * Turns a list of reference items into Epoxy models, with one sheet row or one collection row per
 * item, and marks collection rows as sticky headers. setDataList replaces the list and schedules a
 * rebuild, and buildModels reads that list during the rebuild.
 */
package com.ixlebex.android.components.sheets.acs

import com.airbnb.epoxy.EpoxyController

class ACSSheetsReferenceController : EpoxyController() {

    private var dataList = emptyList<BaseReferenceItem>()

    /**
     * Replaces the whole list rather than merging it; requestModelBuild makes Epoxy call
     * buildModels afterwards and diff the new models against the old ones by id.
     */
    fun setDataList(data: List<BaseReferenceItem>) {
        dataList = data
        requestModelBuild()
    }

    override fun buildModels(){
        dataList.forEach { reference ->
            when (reference) {
                is BaseReferenceItem.SheetReferenceItem -> {
                    SheetReferenceItemModel_()
                        .itemData(reference)
                        .id(reference.uid)
                        .addTo(this)
                }
                is BaseReferenceItem.CollectionReferenceItem -> {
                    CollectionReferenceItemModel_()
                        .collectionItem(reference)
                        .id(reference.collectionUid)
                        .addTo(this)
                }
            }
        }
    }
    override fun isStickyHeader(position: Int): Boolean {
        // Compares the exact runtime class of the model, so only collection rows report as sticky
        // headers and a subclass of that model would not match.
        return adapter.getModelAtPosition(position).javaClass == CollectionReferenceItemModel_::class.java
    }
}
