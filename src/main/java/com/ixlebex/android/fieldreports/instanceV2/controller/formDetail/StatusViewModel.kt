/*
 * Keeps the status row's StatusDetails. When the form detail list is built, it adds one
 * FormDetailStatusItemModel_ that is constructed with this view model.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController
import com.jakewharton.rxrelay2.PublishRelay

class StatusViewModel(userActionRelay: PublishRelay<UserAction>) : RelayBaseFormDetailViewModel<StatusDetails>(StatusDetails(), userActionRelay) {

    override fun detailIndex() = 90

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        val model = FormDetailStatusItemModel_(this)
        // The row is keyed by the listIndex the controller passes in.
        model.id(listIndex)
        controller.add(model)
    }

    /**
     * The status and its display text always change together.
     */
    fun setStatus(status: Status, statusDisplayText: String) {
        updateData { it.copy(status = status, statusDisplayText = statusDisplayText) }
    }
}
