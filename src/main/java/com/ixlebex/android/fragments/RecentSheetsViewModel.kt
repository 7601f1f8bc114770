/*
 * Exposes a project's recent sheets as two streams for the UI, both built from the same repository
 * and limited to maxSheets items. The plain list is built when the view model is created, while
 * the list with view times is built only on first access and turned into display models. Both
 * streams are set up with the shared disposables and the UI scheduler, and onCleared clears those
 * disposables. The nested Factory supplies the repository and project and leaves the limit and
 * scheduler at their defaults.
 */
package com.ixlebex.android.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.android.domain.sheets.model.SheetResourceArgsModel
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class RecentSheetsViewModel(
        private val sheetListItemRepository: SheetListItemRepository,
        val projectUid: ProjectUid,
        maxSheets: Long = 20,
        uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {

    /**
     * Both streams are handed this container, so onCleared can clear everything they registered in
     * one call.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built eagerly as a property initializer, so the repository is queried as soon as the view
     * model is constructed.
     */
    val recentSheets: Flowable<List<SheetListItem>> = sheetListItemRepository
            .getRecentSheets(maxSheets)
            .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)

    /**
     * Lazy, so the timed query is only created the first time a caller reads this property; the
     * mapping runs after the scheduler step.
     */
    val recentSheetsWithViewTime: Flowable<List<RecentSheetUIModel>> by lazy {
        sheetListItemRepository.getRecentSheetsWithTime(maxSheets)
                .toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
                .map { recentSheetUIModels ->
                    recentSheetUIModels.map {
                        // Each sheet needs a pug and a thumbnail path, because the !! calls throw
                        // a NullPointerException otherwise; a missing collection name or uid
                        // becomes an empty string.
                        RecentSheetUIModel(
                                uid = it.sheetModel.uid.uidString,
                                title = it.sheetModel.name,
                                versionSetName = it.sheetModel.versionSetName,
                                thumbnailArgs = SheetResourceArgsModel.GG(
                                        projectUid = projectUid,
                                        sheetUid = it.sheetModel.uid,
                                        title = it.sheetModel.title,
                                        pugUrl = "",
                                        pugRelativePath = it.sheetModel.pugAssetPath!!,
                                        thumbRelativePath = it.sheetModel.thumbnailAssetPath!!,
                                        pdfRelativePath = it.sheetModel.pdfAssetPath
                                ),
                                lastViewedDate = it.lastViewedDate,
                                collectionName = it.sheetModel.sheetCollectionName.orEmpty(),
                                collectionUid = it.sheetModel.sheetCollectionUid?.uidString.orEmpty()
                        )
                    }
                }
    }

    override fun onCleared() {
        // Cleared before the superclass call, so upstream work stops when the view model is
        // discarded.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Creates the view model with the default limit of 20 sheets and the main-thread scheduler.
     */
    class Factory @Inject constructor(
            private val sheetListItemRepository: SheetListItemRepository,
            private val projectUid: ProjectUid,
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, so asking this factory for any other class fails with a
         * ClassCastException where the result is used.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RecentSheetsViewModel(
                    sheetListItemRepository = sheetListItemRepository,
                    projectUid = projectUid
            ) as T
        }
    }
}
