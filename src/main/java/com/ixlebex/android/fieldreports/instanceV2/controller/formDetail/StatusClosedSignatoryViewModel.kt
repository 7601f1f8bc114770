/*
 * Holds StatusClosedSignatoryDetails state and adds a FormDetailStatusClosedSignatoryItemModel_ to
 * the controller, keyed by the list index.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class StatusClosedSignatoryViewModel(userActionRelay: PublishRelay<UserAction>) : RelayBaseFormDetailViewModel<StatusClosedSignatoryDetails>(StatusClosedSignatoryDetails(), userActionRelay) {

    override fun detailIndex() = 260

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = FormDetailStatusClosedSignatoryItemModel_(this)
        model.id(listIndex)
        controller.add(model)
    }

    /**
     * Replaces the whole state with the argument instead of copying fields, so a field left null
     * in details clears any earlier value.
     */
    fun setDetails(details: StatusClosedSignatoryDetails) {
        updateData { details }
    }
}
