/*
 * Exposes the collections together with their sheet counts as an Observable list, converting the
 * repository query with the injected database scheduler.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.pgfoundation.feature.sheets.models.CollectionWithSheetCountModel
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetCollectionRepository
import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable
import io.reactivex.Scheduler

class SheetCollectionListItemRepository(
    private val sheetCollectionRepository: SheetCollectionRepository,
    private val dbScheduler: Scheduler,
) {

    fun getCollectionsWithSheetCount(): Observable<List<CollectionWithSheetCountModel>> {
        // The scheduler is fixed at construction, so every call converts the query with the same
        // one.
        return sheetCollectionRepository
            .collectionsWithSheetCount()
            .observableList(dbScheduler)
    }
}
