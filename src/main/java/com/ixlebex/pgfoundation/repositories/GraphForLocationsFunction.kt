/*
 * Exposes the location repository's graphForLocations query as a function of location uids and a
 * filter key, returning the repository's list query unchanged.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.models.location.GGLocationModel

internal class GraphForLocationsFunction(private val receiver: GGLocationRepositoryImpl) : (List<GGLocationUid>, String) -> ListQuery<GGLocationModel> {
    override fun invoke(locationUids: List<GGLocationUid>, filterKey: String): ListQuery<GGLocationModel> {
        return receiver.graphForLocations(locationUids, filterKey)
    }
}
