/*
 * Holds the state for one reference section. The section config and project mode are read at bind
 * time, and a ReferenceDetails value pushes placeholder updates to the bound
 * ReferenceDetailItemModel. Each modelBuilder call adds one item model to the form controller.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.components.references.ReferenceSectionType
import com.ixlebex.android.core.adapters.PlaceHolderData
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class ReferenceDetailViewModel constructor(
    private val detailIndex: Int,
    val referenceSection: ReferenceSectionType,
    val projectMode: ProjectMode,
    val userActionRelay: PublishRelay<UserAction>
) : RelayBaseFormDetailViewModel<ReferenceDetails>(ReferenceDetails(), userActionRelay) {

    fun setPlaceHolderData(placeHolderData: PlaceHolderData) {
        updateData { data ->
            data.copy(placeHolderData = placeHolderData)
        }
    }

    override fun detailIndex(): Int = detailIndex

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = ReferenceDetailItemModel_(this).apply {
            // The item id is detailIndex offset by listIndex, so 3 + 2 gives 5.
            id(detailIndex + listIndex)
        }
        controller.add(model)
    }
}
