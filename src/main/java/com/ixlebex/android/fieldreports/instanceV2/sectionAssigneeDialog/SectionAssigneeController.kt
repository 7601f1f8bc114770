/*
 * Builds the assignee dialog list from SectionAssigneeControllerData. It first adds an optional
 * "assigned to" header and row for the current selection. It then adds one header per display
 * type, each followed by its entries, with an entry checked when its uid matches the selection.
 * The listener given at construction receives clicks on those entries.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog

import com.airbnb.epoxy.TypedEpoxyController
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel
import com.ixlebex.android.fieldreports.instanceV2.DisplayNameModel.DisplayType

class SectionAssigneeController(val clickListener: (DisplayNameModel) -> Unit): TypedEpoxyController<SectionAssigneeControllerData>() {
    override fun buildModels(data: SectionAssigneeControllerData) {
        // With no current selection the top block is skipped; inside apply, this and uid refer to
        // the selected model.
        data.currentlySelected?.apply {
            sectionAssigneeHeader(DisplayType.USER, true) {
                id("sectionAssigneeAssignedToHeader")
            }

            // The empty lambda means taps on the selected row reach no listener, and the prefixed
            // id keeps it apart from the same entry's row below.
            sectionAssigneeItem(this, true, {}) {
                id("selectedAssignee:$uid")
            }
        }

        // Groups appear in the map's iteration order.
        data.mapSortedDisplayNameModel.forEach { (type, users) ->
            sectionAssigneeHeader(type, false) {
                id(type.sortOrder)
            }

            users?.forEach { displayNameModel ->
                sectionAssigneeItem(
                    displayNameModel,
                    (data.currentlySelected?.uid == displayNameModel.uid),
                    clickListener
                ) {
                    id(displayNameModel.uid)
                }
            }
        }
    }
}
