/*
 * Declares favorites for sheet collections. all returns a list query, and
 * isSheetCollectionFavorited answers immediately with a plain Boolean instead of a query.
 */
package com.ixlebex.pgfoundation.feature.sheets.repositories

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetCollectionFavoriteModel

interface SheetCollectionFavoriteRepository {
    fun all(): ListQuery<SheetCollectionFavoriteModel>
    fun isSheetCollectionFavorited(sheetCollectionUid: SheetCollectionUid): Boolean
    /**
     * Create and remove both take a description string plus the collection uid, and each returns
     * an OperationUid.
     */
    fun createSheetCollectionFavorite(operationDescription: String, sheetCollectionUid: SheetCollectionUid): OperationUid
    fun removeSheetCollectionFavorite(operationDescription: String, sheetCollectionUid: SheetCollectionUid): OperationUid
}
