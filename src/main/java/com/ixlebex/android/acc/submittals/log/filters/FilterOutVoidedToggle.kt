/*
 * A Boolean callback that turns an isChecked value into a FilterOutVoided action on the fragment's
 * submittal filters view model.
 */
package com.ixlebex.android.acc.submittals.log.filters

internal class FilterOutVoidedToggle(private val fragment: GGSubmittalsFiltersFragment) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // The flag is inverted, so isChecked true sends FilterOutVoided(false) and isChecked false
        // sends FilterOutVoided(true).
        fragment.submittalFiltersViewModel.action(
            GGSubmittalFiltersMobius.Action.FilterOutVoided(!isChecked)
        )
    }
}
