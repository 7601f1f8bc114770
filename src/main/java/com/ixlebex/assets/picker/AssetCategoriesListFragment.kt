/*
 * Shows one level of asset categories as a paged list under the parent element held in args, and
 * navigates on a tapped row. The data source factory gets the repository, the current search query
 * and a shared BehaviorSubject. The data source reports loading outcomes into that subject, and
 * onViewCreated subscribes to it to switch between the empty state and the content while the view
 * exists.
 */
package com.ixlebex.assets.picker

import android.os.Bundle
import android.view.View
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
import com.ixlebex.assets.datasources.AssetCategoriesDataSourceFactory
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.squareup.anvil.annotations.ContributesMultibinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

@ContributesMultibinding(scope = ActivityScope::class, boundType = Fragment::class)
@FragmentKey(AssetCategoriesListFragment::class)
class AssetCategoriesListFragment @Inject constructor(
    private val categoryRepository: AssetCategoryRepository,
) : NestedElementsFragment() {

    private val viewDisposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a load that finished
     * before the view subscribed, or before a recreated view resubscribed, still sets the right
     * state.
     */
    private val eventObserver = BehaviorSubject.create<LoadingEvents>()
    /**
     * With these values the first load asks for 20 items and later pages bring 10 each; without
     * placeholders the list grows only as pages arrive.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(PAGE_SIZE)
        .setInitialLoadSizeHint(INITIAL_PAGE_LOAD_SIZE)
        .setEnablePlaceholders(ENABLE_PAGING_PLACEHOLDERS)
        .build()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing on the main thread keeps the view calls on the UI thread whichever thread the
        // data source emits from; events other than these two do nothing.
        eventObserver.observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is LoadingEvents.EmptyContent -> showEmptyState()
                    is LoadingEvents.ContentAvailable -> ensureContentVisibility()
                }
            }.addTo(viewDisposables)
    }

    override fun getNestedElementsPagedList(): LiveData<PagedList<NestedElement>> {
        val dataSourceFactory =
            AssetCategoriesDataSourceFactory(
                foundationRepository = categoryRepository,
                parentCategoryId = args.parent.id,
                getSearchQuery = ::currentSearchQuery,
                graphSeparator = ">",
                eventsObserver = eventObserver
            )
        // LiveData keeps only the newest PagedList for its observer.
        return LivePagedListBuilder(dataSourceFactory, pagedListConfig).build()
    }

    override fun getEmptyResultsMessage() = R.string.asset_no_categories

    override fun handleItemClicked(nestedElement: NestedElement) {
        findNavController().navigate(
            AssetCategoriesListFragmentDirections.actionNavigateAssetCategories(nestedElement)
        )
    }


    override fun onDestroyView() {
        // clear() disposes the subscription but keeps the container usable, so the next
        // onViewCreated can add to it; dispose() would make later additions be disposed at once.
        viewDisposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val PAGE_SIZE = 10
        private const val ENABLE_PAGING_PLACEHOLDERS = false
        private const val INITIAL_PAGE_LOAD_SIZE = PAGE_SIZE * 2
    }
}
