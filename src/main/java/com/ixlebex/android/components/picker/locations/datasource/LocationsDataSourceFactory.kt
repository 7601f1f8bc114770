package com.ixlebex.android.components.picker.locations.datasource

import androidx.paging.DataSource
import com.ixlebex.android.components.datasources.IntKeyDataSource
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Observer

/**
 * Factory for the Shared Location picker list screens
 *
 * @property foundationRepository Interface for making calls to the backend in Foundation
 * @property parentCategoryId The list parent id that the child locations should correspond to
 * @property getSearchQuery Function to get the current search query from the SearchView
 * @property eventsObserver Observer for the [IntKeyDataSource.LoadingEvents] for dealing with
 * loading issues (such as empty states) when using the data source.
 */
class LocationsDataSourceFactory(
    private val foundationRepository: GGLocationRepository,
    private val parentCategoryId: String? = null,
    private val getSearchQuery: () -> String,
    private val graphSeparator: String,
    private val eventsObserver: Observer<IntKeyDataSource.LoadingEvents>
) : DataSource.Factory<Int, NestedElement>() {

    /**
     * Paging calls create() again after each invalidation. Every call builds a fresh
     * LocationsDataSource that reads the search query anew.
     */
    override fun create(): DataSource<Int, NestedElement> {
        // Each GGLocationModel becomes a NestedElement. A null hasChildren is treated as false.
        return LocationsDataSource(
            foundationRepository,
            parentCategoryId,
            getSearchQuery,
            graphSeparator,
            eventsObserver
        ).map { item ->
            NestedElement(item.uid.uidString, item.name, item.parentName, item.hasChildren ?: false, item.parentId)
        }
    }
}
