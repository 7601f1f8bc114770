/*
 * Shows one level of a nested system-category picker as a paged list and opens the next level when
 * an element is clicked. getNestedElementsPagedList builds a data source factory that loads the
 * children of the parent taken from args, filtered by the current search query. The data source
 * reports loading events into eventObserver. onViewCreated subscribes to that subject to switch
 * between the empty state and the content. The subscription is held in viewDisposables and dropped
 * in onDestroyView, so it lasts exactly as long as the view.
 */
package com.ixlebex.assets.filters.categories.systems

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import com.ixlebex.android.components.datasources.IntKeyDataSource.LoadingEvents
import com.ixlebex.android.components.picker.NestedElementsFragment
import com.ixlebex.android.core.di.android.FragmentKey
import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.assets.R
import com.ixlebex.assets.datasources.AssetSystemCategoriesDataSourceFactory
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemCategoryRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Fragment displaying the nested system categories picker List View.
 */
@FragmentKey(
    AssetSystemCategoriesListFragment::class
)
@ContributesMultibinding(ActivityScope::class, boundType = Fragment::class)
class AssetSystemCategoriesListFragment @Inject constructor(
    private val categoryRepository: AssetSystemCategoryRepository
) : NestedElementsFragment() {

    /**
     * clear() rather than dispose() is used in onDestroyView, so this container stays usable when
     * the view is created again while the fragment instance survives.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest event to a new subscriber, so a recreated view still
     * receives the last EmptyContent or ContentAvailable state. The same subject is handed to
     * every data source factory this fragment builds.
     */
    private val eventObserver: BehaviorSubject<LoadingEvents> = BehaviorSubject.create()
    /**
     * The first load asks for about 20 items and later loads for 10 each. Because placeholders are
     * off, the list only grows as pages arrive instead of reporting a full size up front.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .setInitialLoadSizeHint(INITIAL_PAGE_LOAD_SIZE)
        .setEnablePlaceholders(ENABLE_PAGING_PLACEHOLDERS)
        .build()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // observeOn moves handling to the main thread, so the state switches run there whatever
        // thread the data source emits on. Any other loading event type is ignored.
        eventObserver
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { events ->
                when (events) {
                    is LoadingEvents.EmptyContent -> showEmptyState()
                    is LoadingEvents.ContentAvailable -> ensureContentVisibility()
                    else -> { /* Do nothing */
                    }
                }
            }
            .addTo(viewDisposables)
    }

    /**
     * The clicked element becomes the parent argument of the navigation action, so the next list
     * is built from that element's id.
     */
    override fun handleItemClicked(nestedElement: NestedElement) {
        findNavController()
            .navigate(
                AssetSystemCategoriesListFragmentDirections.actionNavigateNestedSystemCategories(
                    nestedElement
                )
            )
    }

    @StringRes
    override fun getEmptyResultsMessage() = R.string.asset_no_categories

    /**
     * Each call creates a new factory. The search query is passed as a function reference, so it
     * is read when a load runs, not when the list is built.
     */
    override fun getNestedElementsPagedList(): LiveData<PagedList<NestedElement>> {
        val source = AssetSystemCategoriesDataSourceFactory(
            categoryRepository,
            args.parent.id,
            ::currentSearchQuery,
            ">",
            eventObserver
        )
        // LiveData keeps only the newest PagedList for its observer.
        return LivePagedListBuilder(source, pagedListConfig).build()
    }

    /**
     * Clearing before super stops events from reaching state calls while the view is being torn
     * down.
     */
    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * Items requested per page after the initial load.
         */
        private const val PAGE_SIZE = 10
        private const val INITIAL_PAGE_LOAD_SIZE = 20
        private const val ENABLE_PAGING_PLACEHOLDERS = false
    }
}
