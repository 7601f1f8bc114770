/*
 * Declares read access to sheet collections. Only getSheetCollectionByUid has a nullable model
 * type. hasAnyNormalCollection returns a plain Boolean at call time, and collectionsWithSheetCount
 * returns a list query of count models.
 */
package com.ixlebex.pgfoundation.feature.sheets.repositories

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.CollectionWithSheetCountModel
import com.ixlebex.pgfoundation.feature.sheets.models.SheetCollectionModel

interface SheetCollectionRepository {
    fun all(): ListQuery<SheetCollectionModel>
    fun getSheetCollectionByUid(uid: SheetCollectionUid): OneQuery<SheetCollectionModel?>
    fun hasAnyNormalCollection(): Boolean
    fun collectionsWithSheetCount(): ListQuery<CollectionWithSheetCountModel>
}
