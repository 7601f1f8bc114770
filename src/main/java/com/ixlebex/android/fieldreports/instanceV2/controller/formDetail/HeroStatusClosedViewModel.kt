/*
 * Feeds closed hero status state into the form detail list. setDetails replaces the stored details
 * wholesale, and modelBuilder adds one generated row model that reads from this view model.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class HeroStatusClosedViewModel(userActionRelay: PublishRelay<UserAction>) :
    RelayBaseFormDetailViewModel<HeroStatusClosedDetails>(HeroStatusClosedDetails(), userActionRelay) {
    override fun detailIndex() = 22

    /**
     * The update lambda ignores the previous value, so every field is replaced by the given
     * details.
     */
    fun setDetails(details: HeroStatusClosedDetails) {
        updateData { details }
    }

    /**
     * The row id comes from listIndex, so the list keys this row by its position.
     */
    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        controller.add(
            FormDetailHeroStatusClosedItemModel_(this)
                .apply { id(listIndex) }
        )
    }
}
