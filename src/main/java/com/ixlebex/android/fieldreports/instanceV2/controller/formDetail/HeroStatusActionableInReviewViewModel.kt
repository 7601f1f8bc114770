/*
 * Drives the in-review hero status item: it starts from visible default details, builds its item
 * model for the controller and replaces its details on request.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class HeroStatusActionableInReviewViewModel(userActionRelay: PublishRelay<UserAction>) :
    RelayBaseFormDetailViewModel<HeroStatusActionableInReviewDetails>(
        HeroStatusActionableInReviewDetails(),
        userActionRelay
    ) {

    override fun detailIndex() = 21

    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        // The list index becomes the model id, so the id follows the item's position.
        FormDetailHeroStatusActionableInReviewItemModel_(this)
            .id(listIndex)
            .also { controller.add(it) }
    }

    fun setDetails(details: HeroStatusActionableInReviewDetails) {
        updateData { details }
    }
}
