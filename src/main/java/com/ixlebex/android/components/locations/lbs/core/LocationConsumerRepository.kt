package com.ixlebex.android.components.locations.lbs.core

import com.ixlebex.android.core.picker.NestedElement
import io.reactivex.Flowable

/**
 * Implemented by consumers to handle
 * the repository calls for this LBS selection library
 */
interface LocationConsumerRepository {
    /**
     * In order to assign locations, we need to provide a
     * list of location IDs for the entity
     */
    fun updateAssignLocations(
        entityUid: String,
        listOfLocationsIds: List<String>,
        customId: String = ""
    )

    /**
     * In order to apply filter for locations, we need to apply
     * a nested element which contains a list of location children
     * as nestedElementsList
     */
    fun updateFilterLocations(entityUid: String, listOfLocationNestedElements: List<NestedElement>)

    /**
     * we need to get the final list of selected ids
     */
    fun getListOfSavedLocations(entityUid: String): Flowable<List<String>>
}
