/*
 * Keeps a SupportInfoDetails state with supporting information text and adds its matching Epoxy
 * item model to the form controller.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class SupportingInfoDetailsViewModel(
        userActionRelay: PublishRelay<UserAction>
) : RelayBaseFormDetailViewModel<SupportInfoDetails>(SupportInfoDetails(), userActionRelay) {

    /**
     * A null value is stored as an empty string, which the item model treats as "nothing to show"
     * and hides.
     */
    fun setInfo(info: String?) {
        updateData {
            it.copy(info = info ?: "")
        }
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        // The item model gets this view model and uses the list position as its Epoxy id.
        SupportingInfoItemModel_(this)
                .id(listIndex)
                .also {
                    controller.add(it)
                }
    }

    override fun detailIndex(): Int = 160
}
