/*
 * Holds the title row's data, which starts from a default with the flag off, and adds this row's
 * item model to the controller.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class DetailsTitleViewModel(userActionRelay: PublishRelay<UserAction>) :
    RelayBaseFormDetailViewModel<DetailsTitle>(
        DetailsTitle(),
        userActionRelay
    ) {
    /**
     * Only the flag changes; updateData receives the current value and keeps the copy.
     */
    fun setAcsUnified(isAcsUnifed: Boolean) {
        updateData {
            it.copy(isAcsUnifed = isAcsUnifed)
        }
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        // Using the list index as the id gives each position its own model id.
        controller.add(
            DetailsTitleItemModel_(this).id(listIndex)
        )
    }

    override fun detailIndex(): Int {
        // Returns the same fixed number for every instance, whatever the data.
        return 50
    }
}
