/*
 * A screen model for comparing two sheets laid one over the other, with one sheet as the bottom
 * layer and one as the top. For each sheet uid, the sheet stream from the repository is switched
 * into a file fetch, which gives a sheet-and-file pair. A stored comparison record for the project
 * and the two sheets supplies the offset between them as a Point, and saveNewOffset writes a new
 * offset back. All streams are built lazily and share one CompositeDisposable, which onCleared
 * clears. The nested Factory creates the model from the app's DAO factory and a new
 * ResourceFetcher.
 */
package com.ixlebex.android.viewmodels

import android.app.Application
import android.graphics.Point

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.dmodel.SheetComparisonRecord
import com.ixlebex.android.dmodel.dao.SheetComparisonRecordDao
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.android.sheets.getSourceResourceFetcherArgs
import com.ixlebex.android.sheets.SheetViewableAndPug
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class SheetCompareViewModel(
    val app: Application,
    val projectUid: ProjectUid,
    val sheetUidBottom: SheetUid,
    val sheetUidTop: SheetUid,
    val sheetViewableRepository: SheetViewableRepository,
    val sheetComparisonRecordDao: SheetComparisonRecordDao,
    val resourceFetcher: ResourceFetcher,
    val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {

    /**
     * Every stream below and saveNewOffset add their subscriptions here, so a single clear in
     * onCleared ends all of them.
     */
    val disposables = CompositeDisposable()

    /**
     * Being lazy, the repository query starts only when this property is first read.
     */
    val bottomSheet: Observable<SheetViewable> by lazy {
        sheetViewableRepository.getSheetByUid(sheetUidBottom)
                .toDistinctAndCachedOnScheduler(disposables = disposables, scheduler = uiScheduler)
    }

    val topSheet: Observable<SheetViewable> by lazy {
        sheetViewableRepository.getSheetByUid(sheetUidTop)
                .toDistinctAndCachedOnScheduler(disposables = disposables, scheduler = uiScheduler)
    }

    internal val bottomSheetAndPug: Observable<SheetViewableAndPug> by lazy {
        // switchMap drops a file fetch that is still pending when the sheet emits again, so an
        // older file is never paired with a newer sheet.
        bottomSheet.switchMap { sheet ->
            resourceFetcher.getFile(sheet.getSourceResourceFetcherArgs(app))
                    .map { pug -> SheetViewableAndPug(sheet, pug) }
        }.toDistinctAndCachedOnScheduler(disposables = disposables, scheduler = uiScheduler)
    }

    internal val topSheetAndPug: Observable<SheetViewableAndPug> by lazy {
        topSheet.switchMap { sheet ->
            resourceFetcher.getFile(sheet.getSourceResourceFetcherArgs(app))
                    .map { pug -> SheetViewableAndPug(sheet, pug) }
        }.toDistinctAndCachedOnScheduler(disposables = disposables, scheduler = uiScheduler)
    }

    /**
     * The uid strings are passed in project, bottom, top order, so swapping the two sheets queries
     * a different record.
     */
    private val comparisonRecord: Flowable<SheetComparisonRecord> by lazy {
        sheetComparisonRecordDao
                .fetchBySheetUidsWithDefaultIfMissing(
                        projectUid.uidString,
                        sheetUidBottom.uidString,
                        sheetUidTop.uidString
                ).toDistinctAndCached(disposables = disposables)
    }

    /**
     * A record with xOffset 12 and yOffset -4 becomes Point(12, -4).
     */
    val offset: Observable<Point> by lazy {
        comparisonRecord
                .toObservable()
                .map { sheetComparisonRecord ->
                    Point(sheetComparisonRecord.xOffset, sheetComparisonRecord.yOffset)
                }
                .toDistinctAndCachedOnScheduler(disposables = disposables, scheduler = uiScheduler)
    }

    /**
     * Takes the first record emitted, changes its offsets in place and saves it through app;
     * because the subscription is in disposables, clearing the model cancels a save that has not
     * yet run.
     */
    fun saveNewOffset(offset: Point) {
        comparisonRecord
            .firstOrError()
            .subscribe { comparison ->
                comparison.xOffset = offset.x
                comparison.yOffset = offset.y
                comparison.save(app)
            }
            .addTo(disposables)
    }

    class Factory(
        private val app: IxleBexApp,
        private val projectUid: ProjectUid,
        private val sheetViewableRepository: SheetViewableRepository,
        private val sheetUidBottom: SheetUid,
        private val sheetUidTop: SheetUid
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not checked, so the result is always a SheetCompareViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SheetCompareViewModel(
                app = app,
                projectUid = projectUid,
                sheetUidBottom = sheetUidBottom,
                sheetUidTop = sheetUidTop,
                sheetViewableRepository = sheetViewableRepository,
                sheetComparisonRecordDao = app.daoFactory.sheetComparisonRecordDao,
                resourceFetcher = ResourceFetcher(app)
            ) as T
        }

        /**
         * The three uid strings are joined in project, bottom, top order with no separator, so
         * swapping the sheets gives a different tag.
         */
        fun tag(): String {
            return projectUid.uidString + sheetUidBottom.uidString + sheetUidTop.uidString
        }
    }

    /**
     * Subscriptions are cleared before the base class finishes clearing.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
