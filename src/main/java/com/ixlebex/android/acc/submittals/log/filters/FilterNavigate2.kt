/*
 * A no-argument callback that asks the fragment's filters navigation view model to navigate to
 * index 2 whenever it runs.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel

internal class FilterNavigate2(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    /**
     * Each call builds a new NavigateTo(2) event and returns whatever navigateTo returns.
     */
    override fun invoke() =
        fragment.filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(2))
}
