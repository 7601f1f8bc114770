/*
 * Declares the streams of sheet list items: one item by sheet uid, wrapped in Optional for the
 * absent case; the current or recent sheet set of a project; the items of one history set; and the
 * candidates for comparing against a base sheet, narrowed by a search query.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.Flowable
import io.reactivex.Observable

interface PGSheetListItemRepository {

    fun fetchSheetListItemByUid(
        sheetUid: SheetUid,
    ): Observable<Optional<SheetListItem>>

    fun fetchCurrentSheetSet(
        projectUid: String,
        searchQuery: CharSequence? = null,
    ): Flowable<List<SheetListItem>>

    fun fetchRecentSheetSet(
        projectUid: String,
        limit: Long,
    ): Flowable<List<SheetListItem>>

    fun fetchSheetListItemsBySheetHistoryUid(
        projectUid: ProjectUid,
        sheetHistoryUid: SheetHistoryUid,
    ): Flowable<List<SheetListItem>>

    fun fetchSheetListItemsForSheetCompareWithSearchQuery(
        projectUid: ProjectUid,
        baseSheetUid: SheetUid,
        historySetUid: SheetHistoryUid,
        searchQuery: String,
    ): Flowable<List<SheetListItem>>
}
