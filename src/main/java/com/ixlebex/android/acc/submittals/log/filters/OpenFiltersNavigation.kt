/*
 * Invoked as a plain function, it sends the fragment's filters navigation view model a NavigateTo
 * event carrying the fixed value 4.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel

internal class OpenFiltersNavigation(private val fragment: GGSubmittalsFiltersFragment) : () -> Unit {
    override fun invoke() {
        fragment.filtersNavigationViewModel.navigateTo(FiltersNavigationViewModel.NavigationEvent.NavigateTo(4))
    }
}
