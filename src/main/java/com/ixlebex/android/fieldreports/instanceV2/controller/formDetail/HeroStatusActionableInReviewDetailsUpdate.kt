/*
 * Wraps a SetHeroStatusActionableInReview action's visibility in
 * HeroStatusActionableInReviewDetails and passes it to the matching view model.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class HeroStatusActionableInReviewDetailsUpdate(
        private val setAction: SetAction
) : Function1<HeroStatusActionableInReviewViewModel, Unit> {

    override fun invoke(it: HeroStatusActionableInReviewViewModel) {
        // Any other SetAction subtype throws ClassCastException here.
        it.setDetails(HeroStatusActionableInReviewDetails(
                (setAction as SetAction.SetHeroStatusActionableInReview).isVisible))
    }
}
