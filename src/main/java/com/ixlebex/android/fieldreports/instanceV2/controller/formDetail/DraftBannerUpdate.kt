/*
 * Shows or hides a BannerDetailsViewModel's banner and sets its primary text from a
 * SetDraftBannerVisibility action.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class DraftBannerUpdate(
        private val setAction: SetAction
) : Function1<BannerDetailsViewModel, Unit> {

    override fun invoke(it: BannerDetailsViewModel) {
        // The bannerPrimaryText read relies on the smart cast from the first argument.
        it.setVisibilityAndText(
                (setAction as SetAction.SetDraftBannerVisibility).isVisible,
                setAction.bannerPrimaryText)
    }
}
