/*
 * Declares tag lookups that return tags as plain Strings: per sheet, distinct within one
 * collection, or distinct across all.
 */
package com.ixlebex.pgfoundation.feature.sheets.repositories

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery

interface SheetTagRepository {
    fun getBySheetUid(uid: SheetUid): ListQuery<String>
    fun getDistinctTagsInCollection(collectionUid: SheetCollectionUid): ListQuery<String>
    fun getDistinctTags(): ListQuery<String>
}
