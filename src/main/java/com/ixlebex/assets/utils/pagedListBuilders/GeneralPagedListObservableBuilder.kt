/*
 * Builds an RxJava Observable of paged asset lists for a search query and filter, using a page
 * size of 100. On the first load, a filter saved in the filters repository replaces the one passed
 * in. Each asset is converted by the subclass's listMapper. Each emitted list is then wrapped by
 * answerMapper together with the filter model that was actually used.
 */
package com.ixlebex.assets.utils.pagedListBuilders

import androidx.paging.InitialPagedList
import androidx.paging.PagedList
import androidx.paging.toObservable
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.datasources.AssetsSearchDataSourceFactory
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.interfaces.PagedListObservableBuilder
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import io.reactivex.Observable
import io.reactivex.subjects.Subject

abstract class GeneralPagedListObservableBuilder<FetchAnswerType, ListItemType : Any>(
        private val filtersRepository: AssetFiltersRepository,
        private val customAttributesHelper: CustomAttributesHelper,
        private val projectFlags: ProjectFlags)
    : PagedListObservableBuilder<FetchAnswerType> {
    override fun getObservable(filterModel: FilterWithSearchModel,
                                repository: AssetRepository,
                                config: PagedList.Config,
                                loadingListener: Subject<Boolean>,
                                isFirstLoading: Boolean): Observable<FetchAnswerType> {
        // Kept as a var so the filter and map lambdas below see the saved filter when it replaces
        // the argument.
        var tempFilterModel = filterModel

        if (isFirstLoading) {
            loadSavedFilters()?.let {
                tempFilterModel = it
            }
        }

        val query = tempFilterModel.query
        val filter = tempFilterModel.filter

        return AssetsSearchDataSourceFactory(
                repository,
                query,
                filter,
                100,
                loadingListener,
                projectFlags)
                .map { listMapper(it) }
                .toObservable(config)
                .filter {
                    // An InitialPagedList is let through only when projectHasAssets().maybe() is
                    // false, or when it is empty while a filter is being applied. Any other
                    // initial list is dropped, so observers see only lists that have been loaded.
                    it !is InitialPagedList<*, *> ||
                            repository.projectHasAssets().maybe() == false ||
                            (it.isEmpty() && tempFilterModel.isApplyingFilter())
                }
                .map { answerMapper(it, tempFilterModel) }
    }

    private fun loadSavedFilters(): FilterWithSearchModel? {
        // Returns null when nothing is saved, so the caller keeps the filter model it was given.
        return filtersRepository.getAssetsFilter()?.let {
            FilterWithSearchModel("", it.toFilterModel(customAttributesHelper))
        }
    }

    abstract val listMapper: (GGAssetListModel) -> ListItemType

    abstract val answerMapper: (PagedList<ListItemType>, FilterWithSearchModel) -> FetchAnswerType
}
