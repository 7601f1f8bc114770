/*
 * Serves text search results for one project's sheets, choosing the data source by the project
 * mode fixed at construction. IXLEBEX projects read from the local text DAO and the search-filter
 * repository. BUILD projects query the pgfoundation sheet repository and adapt its results to
 * SheetTextItem lists and Int counts. Both methods return Observables, so callers subscribe the
 * same way whatever the source.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.asSingle
import com.ixlebex.pgfoundation.observableList
import com.ixlebex.pgfoundation.feature.sheets.repositories.SheetRepository
import io.reactivex.Observable
import javax.inject.Inject

class SheetTextRepository @Inject constructor(private val projectUid: ProjectUid,
                          private val projectMode: ProjectMode,
                          private val sheetTextDao: PGSheetTextDao,
                          private val pgSearchFilterSheetRepository: PGSearchFilterSheetRepository,
                          private val pgfSheetRepository: SheetRepository) {
    /**
     * Finds the text items on one sheet that match sheetText. The IXLEBEX query is also scoped by
     * this repository's projectUid, while the BUILD query takes only the sheet uid.
     */
    fun getSheetText(sheetUid: SheetUid, sheetText: String): Observable<List<SheetTextItem>> =
            when (projectMode) {
                ProjectMode.IXLEBEX ->
                    sheetTextDao.fetchSheetTextItemsBySheetUidWithText(projectUid.uidString, sheetUid.uidString, sheetText)
                            .toObservable()
                ProjectMode.BUILD ->
                    pgfSheetRepository.sheetTextOnSheet(sheetUid, sheetText)
                            .observableList()
                            .map { sheetTexts ->
                                sheetTexts.map { sheetText ->
                                    with(sheetText.frame) {
                                        // Copies the frame's corners into the domain BoundingBox
                                        // in min-X, min-Y, max-X, max-Y order.
                                        SheetTextItem(sheetText.text, BoundingBox(minX, minY, maxX, maxY))
                                    }
                                }
                            }
            }

    /**
     * Counts the sheets that match the filter. sheetOrder is passed on only in the IXLEBEX branch.
     */
    fun getSheetWithMatchedCount(
            sheetFilter: SheetFilter,
            sheetOrder: SheetOrder): Observable<Int> =
            when (projectMode) {
                ProjectMode.IXLEBEX ->
                    pgSearchFilterSheetRepository.getSheetWithMatchedCount(sheetFilter, sheetOrder)
                            .toObservable()
                // A null sheetCollectionUid counts across all current sheets. Otherwise the count
                // is limited to that collection, whose raw value is wrapped in SheetCollectionUid,
                // and the result is converted with toInt().
                ProjectMode.BUILD ->
                    if (sheetFilter.sheetCollectionUid == null) {
                        pgfSheetRepository.numCurrentSheetsWithText(sheetFilter.nameDescFilter)
                                .asSingle().map { it.toInt() }.toObservable()
                    } else {
                        pgfSheetRepository
                                .numCurrentSheetsWithTextInCollection(sheetFilter.nameDescFilter, SheetCollectionUid(sheetFilter
                                        .sheetCollectionUid))
                                .asSingle().map { it.toInt() }.toObservable()
                    }
            }
}
