/*
 * Declares the main sheet queries. Most methods return ListQuery or OneQuery. Five return plain
 * values at call time: getSheetNavigationForSheet, hasSheets,
 * orderedHistorySetSheetsByCurrentVersionSheetUid, directionInHistory and
 * isSheetUidAnOlderVersionOfOtherSheetUid. Lookups are keyed by SheetUid, SheetHistoryUid or
 * SheetCollectionUid, and each search method takes a queryString.
 */
package com.ixlebex.pgfoundation.feature.sheets.repositories

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.RecentSheetModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetBinaryData
import com.ixlebex.pgfoundation.feature.sheets.models.SheetHistoryItemModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetListModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetLogFilter
import com.ixlebex.pgfoundation.feature.sheets.models.SheetLogOrder
import com.ixlebex.pgfoundation.feature.sheets.models.SheetModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetNavigation
import com.ixlebex.pgfoundation.feature.sheets.models.SheetTextModel

interface SheetRepository {
    fun all(): ListQuery<SheetModel>
    fun current(): ListQuery<SheetModel>
    fun getFavorites(): ListQuery<SheetModel>
    /**
     * The defaults are LEXICOGRAPHIC order, a null section label and useNewNavigation false, so a
     * call passing only uid and filter gets those values. The result is a SheetNavigation, not a
     * query.
     */
    fun getSheetNavigationForSheet(
        uid: SheetUid,
        sheetLogFilter: SheetLogFilter,
        sheetLogOrder: SheetLogOrder = SheetLogOrder.LEXICOGRAPHIC,
        sectionLabel: String? = null,
        useNewNavigation: Boolean = false
    ): SheetNavigation
    fun getSheetByUid(uid: SheetUid): OneQuery<SheetModel>
    fun getBySheetHistoryUid(uid: SheetHistoryUid): OneQuery<SheetModel>
    /**
     * Both compare selections take the base sheet uid and its history uid alongside the search
     * string. The collection variant adds a SheetCollectionUid parameter.
     */
    fun selectSheetsForSheetCompare(
        queryString: String,
        baseSheetUid: SheetUid,
        baseHistoryUid: SheetHistoryUid
    ): ListQuery<SheetListModel>
    fun selectSheetsByCollectionUidForSheetCompare(
        queryString: String,
        baseSheetUid: SheetUid,
        baseHistoryUid: SheetHistoryUid,
        sheetCollectionUid: SheetCollectionUid
    ): ListQuery<SheetListModel>
    /**
     * Counts come back as OneQuery<Long>. The in-collection variant takes the same queryString
     * plus a collection uid.
     */
    fun numCurrentSheetsWithText(queryString: String): OneQuery<Long>
    fun numCurrentSheetsWithTextInCollection(queryString: String, sheetCollectionUid: SheetCollectionUid): OneQuery<Long>
    fun hasSheets(): Boolean
    fun recentSheetsMostRecentlyAccessedFirstWithoutBinaryData(limit: Long): ListQuery<RecentSheetModel>
    /**
     * This takes a Collection of sheet uids, whereas getSheetsByUids takes a Set, so the parameter
     * type here does not exclude duplicates.
     */
    fun retrieveSheetBinaryData(baseSheetUid: Collection<SheetUid>): ListQuery<SheetBinaryData>
    fun filteredSet(sheetLogFilter: SheetLogFilter): ListQuery<SheetListModel>
    /**
     * Same as the single-argument overload, but the caller chooses the SheetLogOrder;
     * filteredSetBySheetText below has the same pair of overloads.
     */
    fun filteredSet(
        sheetLogFilter: SheetLogFilter,
        sheetLogOrder: SheetLogOrder
    ): ListQuery<SheetListModel>
    fun filteredSetBySheetText(sheetLogFilter: SheetLogFilter): ListQuery<SheetListModel>
    fun filteredSetBySheetText(
        sheetLogFilter: SheetLogFilter,
        sheetLogOrder: SheetLogOrder
    ): ListQuery<SheetListModel>
    fun totalNumberOfSheets(): OneQuery<Long>
    fun sheetTextOnSheet(sheetUid: SheetUid, queryString: String): ListQuery<SheetTextModel>

    fun getSheetsByUids(uids: Set<SheetUid>): ListQuery<SheetModel>
    fun getBySheetHistoryUids(uids: Set<SheetHistoryUid>): ListQuery<SheetModel>
    /**
     * Takes a Set of history uids and returns a Map from SheetUid to a List of SheetModel, built
     * at call time.
     */
    fun orderedHistorySetSheetsByCurrentVersionSheetUid(
        historySetUids: Set<SheetHistoryUid>
    ): Map<SheetUid, List<SheetModel>>

    fun orderedSheetHistoryItemModels(sheetHistoryUid: SheetHistoryUid): ListQuery<SheetHistoryItemModel>
    fun orderedSheetUidsInHistory(sheetHistoryUid: SheetHistoryUid): ListQuery<SheetUid>
    /**
     * Returns a SheetHistoryDirection for the two sheet uids, or null, which the nullable type
     * allows.
     */
    fun directionInHistory(
        fromUid: SheetUid,
        toUid: SheetUid
    ): SheetHistoryDirection?
    fun isSheetUidAnOlderVersionOfOtherSheetUid(
        sheetUid: SheetUid,
        otherSheetUid: SheetUid,
        sheetHistoryUid: SheetHistoryUid
    ): Boolean
    fun recentSheetsMostRecentlyViewedFirst(limit: Long): ListQuery<RecentSheetModel>
}
