/*
 * Provides an assets-specific locations filter screen that reuses LocationsFilterFragment with the
 * picker events and the repository qualified by LocationsFilterRepository. Anvil registers it in
 * the activity-scoped Fragment map under its own class key, and it supplies the navigation view
 * model that the base class declares.
 */
package com.ixlebex.assets.filters

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ixlebex.android.components.filters.getNavGraphId
import com.ixlebex.android.components.filters.di.LocationsFilterRepository
import com.ixlebex.android.components.filters.location.LocationsFilterFragment
import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

@FragmentKey(clazz = AssetsLocationsFilterFragment::class)
@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
class AssetsLocationsFilterFragment @Inject constructor(
    events: NestedElementsPickerEvents,
    @LocationsFilterRepository
    repository: NestedElementsRepository,
) : LocationsFilterFragment(events, repository) {

    /**
     * Resolved on every access from the view model store of the graph given by getNavGraphId, so
     * fragments in that graph share one FiltersNavigationViewModel. findNavController throws if
     * the fragment has no NavController.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel
        get() = ViewModelProvider(
            findNavController().getViewModelStoreOwner(getNavGraphId())
        ).get(FiltersNavigationViewModel::class.java)
}
