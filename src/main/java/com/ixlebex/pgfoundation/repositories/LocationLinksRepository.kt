/*
 * Declares a search that returns link counts for a list of location uids, plus a factory that
 * builds the implementation from a ProjectObjectRepository.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.models.location.LocationLink

interface LocationLinksRepository {
    fun search(locationUid: List<String>): List<LocationLink>

    companion object {
        fun create(repository : ProjectObjectRepository): LocationLinksRepository =
            LocationLinksRepositoryImpl(repository)
    }
}
