package com.ixlebex.android.components.picker.locations.datasource

import com.ixlebex.android.components.datasources.IntKeyDataSource
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource
import io.reactivex.Observer

/**
 * DataSource implementation for the Shared Location picker list screens
 *
 * @property foundationRepository Interface for making calls to the backend in Foundation
 * @property parentCategoryId The list parent id that the child locations should correspond to
 * @property getSearchQuery Function to get the current search query from the SearchView
 * @property eventsObserver Observer for the [IntKeyDataSource.LoadingEvents] for dealing with
 * loading issues (such as empty states) when using the data source.
 */
class LocationsDataSource(
    private val foundationRepository: GGLocationRepository,
    private val parentCategoryId: String? = null,
    private val getSearchQuery: () -> String,
    private val graphSeparator: String,
    eventsObserver: Observer<IntKeyDataSource.LoadingEvents>
) : IntKeyDataSource<GGLocationModel>(eventsObserver) {

    /**
     * Page size sent to every repository query. It is separate from the PagedList page size the
     * fragment configures.
     */
    private val LOCATIONS_PAGE_SIZE = 50

    /**
     * Re-read on every access, so each new data source picks up the current search text.
     */
    override val currentPagedQuery: PagingQueryDataSource<GGLocationModel>
        get() = getSearchQuery().let { query ->
            when {
                // A non-empty query takes priority and ignores parentCategoryId, so search is not
                // limited to the current parent.
                query.isNotEmpty() -> foundationRepository.ggSearchLocations(query, LOCATIONS_PAGE_SIZE, graphSeparator)
                // With an empty query and no parent, the top-level locations are loaded.
                parentCategoryId == null -> foundationRepository.ggInitialLocations(LOCATIONS_PAGE_SIZE)
                else -> foundationRepository.ggLocationsForParent(parentCategoryId, LOCATIONS_PAGE_SIZE, graphSeparator)
            }
        }
}
