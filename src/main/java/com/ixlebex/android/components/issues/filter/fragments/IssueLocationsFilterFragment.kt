/*
 * Provides the locations filter screen for issues, built by constructor injection with picker
 * events and the repository marked @LocationsFilterRepository. It registers itself in the
 * activity-scoped Fragment multibinding under its own class key. Its only change to the base
 * fragment is where the navigation view model comes from.
 */
package com.ixlebex.android.components.issues.filter.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.ixlebex.android.components.filters.di.LocationsFilterRepository
import com.ixlebex.android.components.filters.location.LocationsFilterFragment
import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesMultibinding
import javax.inject.Inject

/**
 * IssueLocationsFilterFragment is a LocationsFilterFragment that uses the
 * FiltersNavigationViewModel instance scoped to its host activity
 */
@FragmentKey(IssueLocationsFilterFragment::class)
@ContributesMultibinding(boundType = Fragment::class, scope = ActivityScope::class)
class IssueLocationsFilterFragment @Inject constructor(
    events: NestedElementsPickerEvents,
    @LocationsFilterRepository repository: NestedElementsRepository
) : LocationsFilterFragment(events, repository) {

    /**
     * The delegate is lazy and calls requireActivity() on first read, so this property must not be
     * touched before the fragment is attached, or an IllegalStateException is thrown.
     */
    override val filtersNavigationViewModel: FiltersNavigationViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
}
