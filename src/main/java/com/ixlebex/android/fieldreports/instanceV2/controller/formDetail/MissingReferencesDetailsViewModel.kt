/*
 * Keeps the two visibility flags for the missing-references row and puts a
 * MissingReferencesItemModel_ for it into a FormInstanceController list. setVisibility replaces
 * both flags at once through updateData. The item model takes this view model and reads the flags
 * from it.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class MissingReferencesDetailsViewModel(
        userActionRelay: PublishRelay<UserAction>
): RelayBaseFormDetailViewModel<MissingRefsDetails>(
        MissingRefsDetails(),
        userActionRelay
) {

    override fun detailIndex(): Int = 165

    /**
     * Both flags are written in one copy, so the row never holds one new value next to one old
     * value. Calling it again with the same values produces an equal data object.
     */
    fun setVisibility(isShowingMissingRefs: Boolean, isTitleVisible: Boolean) = updateData {
        it.copy(isShowingMissingRefs = isShowingMissingRefs, isTitleVisible = isTitleVisible)
    }

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        controller.add(
                MissingReferencesItemModel_(
                        this
                ).id(listIndex)
        )
    }
}
