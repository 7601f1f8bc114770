/*
 * Builds HeroStatusClosedDetails from a SetHeroStatusClosed action's visibility and body text for
 * a HeroStatusClosedViewModel.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

internal class HeroStatusClosedDetailsUpdate(
        private val setAction: SetAction
) : Function1<HeroStatusClosedViewModel, Unit> {

    override fun invoke(it: HeroStatusClosedViewModel) {
        // The cast smart-casts setAction for the later textBody read.
        it.setDetails(HeroStatusClosedDetails(
                (setAction as SetAction.SetHeroStatusClosed).isVisible,
                setAction.textBody))
    }
}
