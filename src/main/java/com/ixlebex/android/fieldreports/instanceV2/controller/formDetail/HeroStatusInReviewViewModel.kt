/*
 * Feeds in-review hero status state into the form detail list, mirroring the closed status view
 * model but with its own detail index and row model. setDetails swaps in new details whole, and
 * modelBuilder adds one row keyed by list position.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class HeroStatusInReviewViewModel(userActionRelay: PublishRelay<UserAction>) :
    RelayBaseFormDetailViewModel<HeroStatusInReviewDetails>(HeroStatusInReviewDetails(), userActionRelay) {
    override fun detailIndex() = 20

    fun setDetails(details: HeroStatusInReviewDetails) {
        updateData { details }
    }

    /**
     * Adds a single generated row bound to this view model, with an id equal to listIndex.
     */
    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        controller.add(
            FormDetailHeroStatusInReviewItemModel_(this)
                .apply { id(listIndex) }
        )
    }
}
