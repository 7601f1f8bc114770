/*
 * A no-argument callback that asks the fragment's filters navigation view model to navigate to
 * index 12 each time it runs.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel

internal class FilterNavigate12(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    /**
     * A fresh NavigateTo(12) event is built on every call, so repeated calls send separate events.
     */
    override fun invoke() =
        fragment.filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(12))
}
