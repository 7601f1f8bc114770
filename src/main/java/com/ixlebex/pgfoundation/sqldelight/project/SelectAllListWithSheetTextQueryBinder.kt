/*
 * Binds the parameters of the sheet-text list query from a SelectAllListWithSheetTextQuery, using
 * the same list expansion as the plain list binder. The three leading queryString slots are
 * absent, so every fixed offset is three smaller. queryString is bound once, in the final slot.
 * Each index after a list adds that list's size, so the order must follow the statement's
 * placeholders exactly.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectAllListWithSheetTextQueryBinder internal constructor(
  private val query: SheetCompositeQueries.SelectAllListWithSheetTextQuery<*>,
  private val queries: SheetCompositeQueries,
): (SqlPreparedStatement) -> Unit {

  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    // The UID is encoded once for its two slots; null skips the adapter and is bound as null.
    val sheetCollectionUidEncoded: String? =
        query.sheetCollectionUid?.let { queries.SheetCollectionAdapter.uidAdapter.encode(it) }
    query.sheetTags.forEachIndexed { index, item ->
      executeQuery.bindString(index, item)
    }
    // The fixed slots follow the tags directly; with 1 tag, versionSetName fills slots 1 and 2.
    executeQuery.bindString(query.sheetTags.size + 0, query.versionSetName)
    executeQuery.bindString(query.sheetTags.size + 1, query.versionSetName)
    executeQuery.bindString(query.sheetTags.size + 2, sheetCollectionUidEncoded)
    executeQuery.bindString(query.sheetTags.size + 3, sheetCollectionUidEncoded)
    executeQuery.bindLong(query.sheetTags.size + 4, query.locationEnalbed)
    // The location UIDs start at offset 5 past the tags, each one encoded by the location adapter.
    query.locationUids.forEachIndexed { index, item ->
      executeQuery.bindString(index + query.sheetTags.size + 5, queries.LocationDocumentAdapter.locationUidAdapter.encode(
          item))
    }
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size + 5,
        query.disciplineEnabled)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size + 6,
        query.disciplineUnorderEnabled)
    // The designators start at offset 7 past the tags and locations, after the two discipline
    // flags.
    query.disciplineDesignators.forEachIndexed { index, item ->
      executeQuery.bindString(index + query.sheetTags.size + query.locationUids.size + 7, item)
    }
    // Example: with 1 tag, 2 locations and 2 designators, hasPublishedMarkups goes to slot 12.
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 7,
        query.hasPublishedMarkups)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 8,
        query.hasPersonalMarkups)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 9,
        query.hasAssetMarkups)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 10,
        query.isFavorite)
    // untaggedEnabled is bound here and again at offset 13, with sheetTagCount between them.
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 11,
        query.untaggedEnabled)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 12,
        query.sheetTagCount)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 13,
        query.untaggedEnabled)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 14,
        query.isRecent)
    // queryString is the last slot, which is slot 20 with the example sizes.
    executeQuery.bindString(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 15,
        query.queryString)
  }
}
