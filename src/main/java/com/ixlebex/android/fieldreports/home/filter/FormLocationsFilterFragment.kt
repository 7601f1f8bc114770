/*
 * Builds the location filter screen for form filters by passing injected picker events and a
 * location repository to the shared LocationsFilterFragment. Its navigation view model is scoped
 * to the host activity.
 */
package com.ixlebex.android.fieldreports.home.filter

import androidx.fragment.app.viewModels
import com.ixlebex.android.components.filters.di.LocationsFilterRepository
import com.ixlebex.android.components.filters.location.LocationsFilterFragment
import com.ixlebex.android.components.filters.location.NestedElementsRepository
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.core.logdetails.FiltersNavigationViewModel
import javax.inject.Inject

/**
 * Both constructor arguments go straight to the parent. The repository is the one marked with the
 * LocationsFilterRepository qualifier. requireActivity runs only when the lazy view model is first
 * read, so that first read must happen while the fragment is attached.
 */
class FormLocationsFilterFragment @Inject constructor(
        events: NestedElementsPickerEvents,
        @LocationsFilterRepository repository: NestedElementsRepository
) : LocationsFilterFragment(events, repository) {
    // Shared with the activity so the filter screens use the same navigation state
    override val filtersNavigationViewModel by viewModels<FiltersNavigationViewModel>(ownerProducer = { requireActivity() })
}
