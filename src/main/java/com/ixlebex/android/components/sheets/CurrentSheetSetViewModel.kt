/*
 * Turns a search query into a stream of the items in the current sheet set. setSearchQuery pushes
 * text into a relay seeded with an empty query. sheetListItems drops repeated queries and switches
 * to a fresh repository query for each new one, so results from an older query stop once a newer
 * query arrives. The stream then goes through toDistinctAndCachedOnScheduler with the UI scheduler
 * and the shared disposables, which onCleared clears when the ViewModel is destroyed.
 */
package com.ixlebex.android.components.sheets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.model.SheetListItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * [CurrentSheetSetViewModel] subscribing to [SheetListItemRepository.getCurrentSheetSet], and
 * exposing that data as [sheetListItems]
 */
class CurrentSheetSetViewModel constructor(
    private val sheetListItemRepository: SheetListItemRepository,
    uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * The empty default means sheetListItems queries the repository once with an empty query
     * before setSearchQuery is ever called.
     */
    private val queryRelay: BehaviorRelay<CharSequence> = BehaviorRelay.createDefault("")

    /**
     * Exposed list of [SheetListItem]s that are part of the currently selected sheet set
     */
    val sheetListItems: Flowable<List<SheetListItem>> = queryRelay
        .distinctUntilChanged()
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap { query ->
            sheetListItemRepository.getCurrentSheetSet(query)
                .toFlowable(BackpressureStrategy.LATEST)
        }
        .toDistinctAndCachedOnScheduler(
            disposables = disposables,
            scheduler = uiScheduler
        )

    fun setSearchQuery(query: CharSequence?) {
        // A null query becomes the empty string, so null and "" count as the same query and
        // distinctUntilChanged skips the repeat.
        queryRelay.accept(query ?: "")
    }

    override fun onCleared() {
        // This clears whatever subscriptions toDistinctAndCachedOnScheduler added to disposables,
        // before the base cleanup runs.
        disposables.clear()
        super.onCleared()
    }

    class Factory @Inject constructor(private val sheetListItemRepository: SheetListItemRepository) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked, and the result is always a CurrentSheetSetViewModel on
            // the default main-thread scheduler.
            return CurrentSheetSetViewModel(sheetListItemRepository) as T
        }
    }
}
