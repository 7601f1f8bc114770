/*
 * Exposes one snapshot, looked up by its uid, and the sheet and user it points to as shared
 * Flowables for the UI. The sheet and user streams are built from the snapshot stream, and each
 * upstream connection is collected in disposables, which is cleared when the ViewModel is cleared.
 */
package com.ixlebex.android.features.snapshots

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.Sheet
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.dmodel.dao.SheetDao
import com.ixlebex.android.dmodel.dao.UserDao
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

internal class SnapshotViewModel(
    val daoFactory: DaoFactory,
    private val snapshotUid: String,
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {

    internal val disposables = CompositeDisposable()

    private val snapshotDao = daoFactory.snapshotDao

    internal val sheetDao = daoFactory.sheetDao
    internal val userDao = daoFactory.userDao

    /**
     * Built on first access. It connects to the DAO when the first subscriber arrives, replays the
     * latest snapshot to later subscribers, and hands the connection to disposables so onCleared
     * can stop it.
     */
    val snapshot: Flowable<Snapshot> by lazy {
        snapshotDao.fetchByUid(snapshotUid)
            .observeOn(uiScheduler)
            .replay(1)
            .autoConnect(1) { disposables.add(it) }
    }

    val sheet: Flowable<Sheet> by lazy {
        // switchMap drops the sheet lookup for the previous snapshot each time a new snapshot
        // arrives, so only the current sheetUid is followed.
        snapshot.switchMap { sheetDao.fetchByUidOrFail(it.sheetUid) }
            .observeOn(uiScheduler)
            .replay(1)
            .autoConnect(1) { disposables.add(it) }
    }

    val user: Flowable<User> by lazy {
        snapshot.switchMap { userDao.fetchByUid(it.userId) }
            .observeOn(uiScheduler)
            .replay(1)
            .autoConnect(1) { disposables.add(it) }
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory(
        private val app: IxleBexApp,
        private val snapshotUid: String
    ) : ViewModelProvider.Factory {

        /**
         * Every model it creates uses the app's DAO factory and this factory's snapshot uid.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SnapshotViewModel(app.daoFactory, snapshotUid) as T

        fun tag(): String {
            return snapshotUid
        }
    }
}
