/*
 * Turns a list of sheet items into Epoxy models: each entry gets one AcsSheetItemModel_ sharing
 * the current layout and project flags. setSheetItemData replaces the list and layout together
 * before requesting a build, so buildModels always reads the newest pair.
 */
package com.ixlebex.android.sheets.acssheetsSearch

import com.airbnb.epoxy.EpoxyController
import com.ixlebex.android.domain.flags.ProjectFlags

class ACSSheetsItemController(
    private val projectFlags: ProjectFlags,
) : EpoxyController() {

    private var sheetsItemsList: List<ACSSheetsData> = emptyList()

    private var itemLayout = ItemLayout.GRID

    override fun buildModels() {
        sheetsItemsList.forEach { sheet ->
            AcsSheetItemModel_().apply {
                sheetItemData(sheet)
                // Qualified with the controller so the value comes from this class and not from a
                // member of the model inside apply.
                itemLayout(this@ACSSheetsItemController.itemLayout)
                projectFlags(this@ACSSheetsItemController.projectFlags)
                // Epoxy matches models across builds by this ID, so each uid should appear once
                // per list.
                id(sheet.searchFilterSheetRecord.sheet.uid)
            }.addTo(this)
        }
    }

    fun setSheetItemData(sheetItemData: List<ACSSheetsData>, itemLayout: ItemLayout) {
        this.sheetsItemsList = sheetItemData
        this.itemLayout = itemLayout
        requestModelBuild()
    }

}
