/*
 * Keeps the reference-sections state for one new-reference detail and adds a single item model for
 * it to the form controller. The index passed to the constructor serves as this detail's index and
 * also offsets the item id.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.components.references.compose.ReferenceSectionsState
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class NewReferenceDetailViewModel(
    private val detailIndex: Int,
    val userActionRelay: PublishRelay<UserAction>
) : RelayBaseFormDetailViewModel<NewReferenceDetails>(NewReferenceDetails(), userActionRelay) {

    override fun detailIndex(): Int = detailIndex

    /**
     * Only the state field changes; updateData is given a copy of the current NewReferenceDetails
     * with the new state.
     */
    fun setReferencesectionState(state: ReferenceSectionsState) {
        updateData {
            it.copy(state = state)
        }
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        // The item id is the list index plus this detail's index. For example, list index 3 and
        // detail index 2 give id 5.
        controller.add(
            NewReferenceDetailItemModel_(this).id(listIndex + detailIndex)
        )
    }
}
