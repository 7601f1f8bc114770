/*
 * Provides a ViewModel that carries navigation requests as NavigateTo events through the
 * onNavigation relay. It implements the details fragment's NavigationViewModel with a no-op
 * deselect, and its nested factory creates it without arguments.
 */
package com.ixlebex.android.locations.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.core.logdetails.BaseLogDetailsFragment
import javax.inject.Inject

class LocationsNavigationViewModel :
    ViewModel(),
    BaseLogDetailsFragment.NavigationViewModel {
    sealed class NavigateTo {
        data class NavigateUpToLocations(val opendFromBarcode: Boolean) : NavigateTo()
    }

    override fun deselectLogItem() {
        // required to satisfy details fragment
    }

    class LocationsNavigationViewModelFactory @Inject constructor() : ViewModelProvider.Factory {
        /**
         * The unchecked cast ignores modelClass, so any requested class receives a
         * LocationsNavigationViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            LocationsNavigationViewModel() as T
    }

    /**
     * A PublishRelay stores no value, so subscribers only see events emitted after they subscribe.
     */
    val onNavigation = PublishRelay.create<NavigateTo>()
}
