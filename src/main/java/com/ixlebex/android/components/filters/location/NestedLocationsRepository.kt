/*
 * Adapts the location repository to NestedElementsRepository for the locations filter, turning
 * location models into NestedElement values. Both methods pass ">" to the location repository and
 * map the returned models one to one, keeping their order.
 */
package com.ixlebex.android.components.filters.location

import com.ixlebex.android.components.filters.di.LocationsFilterRepository
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject

@LocationsFilterRepository
@ContributesBinding(ActivityScope::class)
class NestedLocationsRepository @Inject constructor(
    private val gglocationRepository: GGLocationRepository
) : NestedElementsRepository {

    /**
     * An element without an id yields an empty list without querying; every child is reported with
     * hasChildren true whatever the model holds, and carries parentIds rather than a single
     * parent.
     */
    override suspend fun getChildrenForElement(nestedElement: NestedElement): List<NestedElement> {
        return nestedElement.id?.let { parentId ->
            gglocationRepository
                .allSubLocationsForUid(GGLocationUid(parentId), ">")
                .list()
                .map { model ->
                    NestedElement(
                        id = model.uid,
                        name = model.name,
                        parentIds = model.parentIds,
                        hasChildren = true
                    )
                }
        } ?: emptyList()
    }

    /**
     * Elements without an id are dropped before the query, so a call with only id-less elements
     * sends an empty uid list; results take their id from uid.uidString, a single parent id, and
     * hasChildren false.
     */
    override fun getFullGraphByUid(vararg nestedElement: NestedElement): List<NestedElement> {
        return gglocationRepository
            .graphForLocations(nestedElement.mapNotNull { it.id }.map(::GGLocationUid), ">")
            .list()
            .map { model ->
                NestedElement(
                    id = model.uid.uidString,
                    name = model.name,
                    parent = model.parentId,
                    hasChildren = false
                )
            }
    }
}
