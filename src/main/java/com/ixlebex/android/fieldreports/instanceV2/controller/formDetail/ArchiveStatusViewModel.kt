/*
 * View model for the archive status row. It starts with no body text, and setDetails replaces its
 * state. Each model build adds one generated item model, keyed by the row's list position.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class ArchiveStatusViewModel(userActionRelay: PublishRelay<UserAction>) : RelayBaseFormDetailViewModel<ArchiveStatusDetails>(ArchiveStatusDetails(null), userActionRelay) {
    /**
     * Replaces the previous state outright instead of copying fields from it.
     */
    fun setDetails(details: ArchiveStatusDetails) {
        updateData { details }
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        ArchiveStatusItemModel_(this)
            .id(listIndex)
            .addTo(controller)
    }

    override fun detailIndex(): Int = 23
}
