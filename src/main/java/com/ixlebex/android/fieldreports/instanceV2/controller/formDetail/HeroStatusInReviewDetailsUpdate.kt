/*
 * Wraps a SetHeroStatusInReview action's visibility in HeroStatusInReviewDetails for a
 * HeroStatusInReviewViewModel.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class HeroStatusInReviewDetailsUpdate(
        private val setAction: SetAction
) : Function1<HeroStatusInReviewViewModel, Unit> {

    override fun invoke(it: HeroStatusInReviewViewModel) {
        // Any other SetAction throws ClassCastException.
        it.setDetails(HeroStatusInReviewDetails(
                (setAction as SetAction.SetHeroStatusInReview).isVisible))
    }
}
