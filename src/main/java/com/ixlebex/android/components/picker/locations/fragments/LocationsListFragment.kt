/*
 * Shows one level of the location picker as a paged list, and moves down the hierarchy when an
 * item is tapped. getNestedElementsPagedList gives LocationsDataSourceFactory the current parent
 * id, a reader for the live search query and the shared eventObserver subject. The data sources it
 * creates emit loading events into that subject. The subscription made in onViewCreated turns
 * those events into empty-state or content calls. That subscription is held in viewDisposables and
 * cleared in onDestroyView, so it lasts for one view lifetime.
 */
package com.ixlebex.android.components.picker.locations.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import com.ixlebex.android.components.R
import com.ixlebex.android.components.datasources.IntKeyDataSource
import com.ixlebex.android.components.picker.NestedElementsFragment
import com.ixlebex.android.components.picker.locations.datasource.LocationsDataSourceFactory
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

@FragmentKey(LocationsListFragment::class)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class LocationsListFragment
@Inject constructor(
    private val gglocationRepository: GGLocationRepository
) : NestedElementsFragment() {

    private val viewDisposables = CompositeDisposable()
    // A BehaviorSubject keeps its latest event and replays it to each new subscriber. So an
    // EmptyContent or ContentAvailable event emitted before onViewCreated subscribes is still
    // applied to the new view.
    private val eventObserver: BehaviorSubject<IntKeyDataSource.LoadingEvents> =
        BehaviorSubject.create()
    // With placeholders off, the PagedList grows only as pages arrive: the first load asks for 20
    // items, and each later load asks for 10.
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .setInitialLoadSizeHint(INITIAL_PAGE_LOAD_SIZE)
        .setEnablePlaceholders(ENABLE_PAGING_PLACEHOLDERS)
        .build()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // observeOn moves handling to the main thread whichever thread the data source emits from,
        // since both handlers touch views. Any other event type falls through the when and is
        // ignored.
        eventObserver
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                when (event) {
                    is IntKeyDataSource.LoadingEvents.EmptyContent -> this.showEmptyState()
                    is IntKeyDataSource.LoadingEvents.ContentAvailable -> this.ensureContentVisibility()
                }
            }.addTo(viewDisposables)
    }

    override fun handleItemClicked(nestedElement: NestedElement) {
        // Opens this same list again with the tapped element as parent. The new instance reads it
        // back as args.parent, so its data source loads that element's children, or search results
        // while a query is entered.
        findNavController().navigate(
            LocationsListFragmentDirections.actionNavigateLocations(nestedElement)
        )
    }

    override fun getEmptyResultsMessage(): Int = R.string.locations_not_yet_configured

    override val emptyDescriptionMessage: Int? = R.string.project_admin_configure_locations

    override fun getNestedElementsPagedList(): LiveData<PagedList<NestedElement>> {
        // The search query is passed as a function reference, so each data source reads the query
        // when it builds its paged query, not the value at this call. A null parent id leads the
        // data source to the initial locations instead of a parent's children.
        val locationsPagingFactory = LocationsDataSourceFactory(
            gglocationRepository,
            args.parent.id,
            ::currentSearchQuery,
            ">",
            eventObserver
        )
        // LiveData keeps only the newest PagedList for its observer.
        return LivePagedListBuilder(locationsPagingFactory, pagedListConfig).build()
    }

    override val hideActionButtonsOnEmptyStart: Boolean
        get() = true

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable, so the new subscription added when
        // the view is recreated on this same instance is still tracked. Clearing before super
        // stops events from reaching a view that is being torn down.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override val showEmptyImage: Boolean
        get() = false

    companion object {
        private const val PAGE_SIZE = 10
        private const val INITIAL_PAGE_LOAD_SIZE = 20
        private const val ENABLE_PAGING_PLACEHOLDERS = false
    }
}
