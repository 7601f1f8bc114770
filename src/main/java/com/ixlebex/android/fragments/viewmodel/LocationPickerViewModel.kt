/*
 * Supplies the issue locations of one project as a searchable stream. Each query passed to
 * setSearchQuery goes into a relay, and the stream turns every new query into a DAO lookup. The
 * stream is built lazily on first access and shares its disposables with onCleared, which releases
 * them when the ViewModel ends. The nested Factory builds the ViewModel from a Context and a
 * project uid.
 */
package com.ixlebex.android.fragments.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.features.issues.dao.IssueDao
import com.ixlebex.android.fragments.SearchableStreamProvider
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class LocationPickerViewModel(
    private val app: IxleBexApp,
    private val projectUid: String,
    private val daoFactory: DaoFactory = app.daoFactory,
    uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel(), SearchableStreamProvider<List<String>> {
    private val disposables = CompositeDisposable()
    /**
     * The "" default makes the stream run a lookup with an empty query as soon as it is
     * subscribed, before any search is set.
     */
    private val queryRelay = BehaviorRelay.createDefault<CharSequence>("")
    private val issueDao: IssueDao = daoFactory.issueDao

    // Distinct issue locations in the project matching the latest search query.
    override val stream: Observable<List<String>> by lazy {
        // Re-sending a query equal to the previous one does not trigger another DAO fetch.
        queryRelay.distinctUntilChanged()
            .switchMap {
                // switchMap drops the pending lookup of an older query when a newer one arrives,
                // so late results for an old query are never emitted.
                issueDao.fetchDistinctLocations(projectUid, it).toObservable()
            }
            .toDistinctAndCachedOnScheduler(
                disposables = disposables,
                scheduler = uiScheduler
            )
    }

    override fun setSearchQuery(query: CharSequence?) {
        // A null query is stored as "", the same as the starting query.
        queryRelay.accept(query ?: "")
    }

    override fun onCleared() {
        // This stops the subscriptions that the lazy stream registered in disposables.
        disposables.clear()
        super.onCleared()
    }

    class Factory(
        private val context: Context,
        private val projectUid: String
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because modelClass is ignored, so this factory only works when
         * LocationPickerViewModel is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LocationPickerViewModel(
                app = IxleBexApp.getApp(context),
                projectUid = projectUid
            ) as T
    }
}
