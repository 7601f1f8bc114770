package com.ixlebex.assets.interfaces

import androidx.paging.PagedList

import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository

import io.reactivex.Observable
import io.reactivex.subjects.Subject

/**
 * This is a simple builder to help create a paged list.
 */
fun interface PagedListObservableBuilder<T> {
  /**
   * As a fun interface, this can be supplied as a lambda, with one builder per element type T.
   */
  fun getObservable(
    filterModel: FilterWithSearchModel,
    repository: AssetRepository,
    config: PagedList.Config,
    loadingListener: Subject<Boolean>,
    isFirstLoading: Boolean,
  ): Observable<T>
}
