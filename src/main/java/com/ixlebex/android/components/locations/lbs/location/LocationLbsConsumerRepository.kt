/*
 * Bridges the selection screen's repository contract to in-memory state. Saved locations are read
 * from SelectedLocationsViewModel. A finished filter selection is turned into an
 * OnSelectionFinished event on LocationsLbsEvents. The entityUid arguments are not consulted by
 * either method.
 */
package com.ixlebex.android.components.locations.lbs.location

import com.ixlebex.android.components.locations.lbs.core.LBSFragment
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesBinding
import io.reactivex.Flowable
import javax.inject.Inject

@ContributesBinding(ActivityScope::class)
class LocationLbsConsumerRepository @Inject constructor(
    private val eventsListener: LocationsLbsEvents,
    private val selectedLocationsViewModel: SelectedLocationsViewModel
) : LocationConsumerRepository {

    /**
     * Flowable.just captures the list held at call time, emits it once and completes. Later
     * reassignments of selectedLocationsIds are not pushed to existing subscribers.
     */
    override fun getListOfSavedLocations(entityUid: String): Flowable<List<String>> {
        return Flowable.just(selectedLocationsViewModel.selectedLocationsIds)
    }

    override fun updateFilterLocations(
        entityUid: String,
        listOfLocationNestedElements: List<NestedElement>
    ) {
        // mapNotNull drops any element whose id is null. For example, elements with ids "a", null
        // and "b" send OnSelectionFinished(["a", "b"]).
        eventsListener.onEvent(
            LBSFragment.LbsSelectionEvents.OnSelectionFinished(listOfLocationNestedElements.mapNotNull { nestedElement -> nestedElement.id }
            )
        )
    }

    override fun updateAssignLocations(
        entityUid: String,
        listOfLocationsIds: List<String>,
        customId: String,
    ) {
    }
}
