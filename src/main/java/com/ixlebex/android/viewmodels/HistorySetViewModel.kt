/*
 * Exposes one history set as a shared observable driven by a stream of uids, and flips its
 * favorite flag on request. Each new uid switches to a fresh DAO fetch, and the latest result is
 * replayed to later subscribers. toggleFavoriteSheet reads that cached value once, logs analytics
 * and writes the change through the repository. Both subscriptions go into one
 * CompositeDisposable, which is cleared when the view model is cleared.
 */
package com.ixlebex.android.viewmodels

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.SheetAnalytics
import com.ixlebex.android.dmodel.repository.HistorySetRepository
import com.ixlebex.android.room.daos.HistorySetDao

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class HistorySetViewModel(
    application: IxleBexApp,
    private val historySetDao: HistorySetDao,
    private val historySetUidSubject: Observable<String>
) : AndroidViewModel(application) {
    internal val historySetRepository = HistorySetRepository(
        application, application.pgDatabase.historySetDao,
        application.environmentComponent.pushItemFactory()
    )
    internal val disposables = CompositeDisposable()

    val historySet by lazy {
        historySetUidSubject
            .switchMap { historySetDao.fetchByUid(it).toObservable() }
            .observeOn(AndroidSchedulers.mainThread())
            .replay(1)
            .autoConnect(0) {
                disposables.add(it)
            }
    }

    fun toggleFavoriteSheet(
        analytics: SheetAnalytics,
        projectUid: String,
        userUid: String
    ) {
        // take(1) acts on the current sheet only, so one call toggles once rather than on every
        // later emission of historySet.
        historySet
            .take(1)
            .observeOn(Schedulers.io())
            .subscribe { sheet ->
                if (sheet.isFavorite) {
                    analytics.unfavorite(projectUid, userUid)
                } else {
                    analytics.favorite(projectUid, userUid)
                }
                // The written value is the negation of the one just read: isFavorite true writes
                // false, and false writes true. This runs on the io scheduler.
                historySetRepository.setFavorite(sheet, !sheet.isFavorite)
            }
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes the replay connection and any toggle still pending, but leaves the
        // composite usable.
        disposables.clear()
    }

    class Factory(
        private val app: IxleBexApp,
        private val historySetUidSubject: Observable<String>
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            HistorySetViewModel(app, app.pgDatabase.historySetDao, historySetUidSubject) as T
    }
}
