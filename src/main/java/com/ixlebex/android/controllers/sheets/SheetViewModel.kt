/*
 * Supplies one sheet's viewable as a shared Flowable scoped to the ViewModel. The repository
 * stream is connected on first subscription and stopped in onCleared.
 */
package com.ixlebex.android.controllers.sheets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.sheets.SheetViewableRepository
import com.ixlebex.android.domain.sheets.model.SheetViewable
import com.ixlebex.pgfoundation.SheetUid
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

/**
 * A [SheetViewModel] retrieves the [SheetViewable] for a given [SheetUid].
 */
class SheetViewModel(
    private val sheetViewableRepository: SheetViewableRepository,
    val sheetUid: SheetUid
) : ViewModel() {

    /**
     * This is lazy, so disposables, declared below, is already set on first access. autoConnect(1)
     * connects on the first subscriber and hands the connection to disposables. LATEST keeps only
     * the newest item when downstream lags.
     */
    val sheet: Flowable<SheetViewable> by lazy {
        sheetViewableRepository.getSheetByUid(sheetUid)
                .toFlowable(BackpressureStrategy.LATEST)
                .replay(1)
                .autoConnect(1) {
                    disposables.add(it)
                }
    }

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing the connection ends the repository subscription even though replay keeps it
        // alive with no subscribers.
        disposables.clear()
    }

    class Factory(
        private val sheetViewableRepository: SheetViewableRepository,
        private val sheetUid: SheetUid
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and a SheetViewModel is always built from the stored
            // repository and uid.
            return SheetViewModel(sheetViewableRepository, sheetUid) as T
        }

        /**
         * The tag is the sheet uid's string form.
         */
        fun tag() = sheetUid.uidString
    }
}
