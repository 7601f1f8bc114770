/*
 * Fills the positional parameters of the list query's prepared statement from a
 * SelectAllListQuery, in one fixed order. Three variable-length lists (sheetTags, locationUids,
 * disciplineDesignators) take one slot per item. Every index after a list is therefore shifted by
 * that list's size. UIDs are encoded through adapters held on SheetCompositeQueries before they
 * are bound. The order has to match the statement's placeholders, so moving one bind shifts every
 * value after it.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectAllListQueryBinder internal constructor(
  private val query: SheetCompositeQueries.SelectAllListQuery<*>,
  private val queries: SheetCompositeQueries,
): (SqlPreparedStatement) -> Unit {

  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    // The collection UID is encoded once because it fills two slots; a null UID stays null and
    // never reaches the adapter.
    val sheetCollectionUidEncoded: String? =
      query.sheetCollectionUid?.let { queries.SheetCollectionAdapter.uidAdapter.encode(it) }
    // Tags take slots 0 to sheetTags.size - 1; with no tags, the fixed slots start at 0.
    query.sheetTags.forEachIndexed { index, item ->
      executeQuery.bindString(index, item)
    }
    // queryString fills three consecutive slots, while versionSetName and the encoded collection
    // UID fill two each.
    executeQuery.bindString(query.sheetTags.size + 0, query.queryString)
    executeQuery.bindString(query.sheetTags.size + 1, query.queryString)
    executeQuery.bindString(query.sheetTags.size + 2, query.queryString)
    executeQuery.bindString(query.sheetTags.size + 3, query.versionSetName)
    executeQuery.bindString(query.sheetTags.size + 4, query.versionSetName)
    executeQuery.bindString(query.sheetTags.size + 5, sheetCollectionUidEncoded)
    executeQuery.bindString(query.sheetTags.size + 6, sheetCollectionUidEncoded)
    // Example: with 2 tags, locationEnalbed lands at slot 9, and the location UIDs begin at slot
    // 10.
    executeQuery.bindLong(query.sheetTags.size + 7, query.locationEnalbed)
    // Each location UID is encoded by the location adapter and placed after the eight fixed slots
    // that follow the tags.
    query.locationUids.forEachIndexed { index, item ->
      executeQuery.bindString(index + query.sheetTags.size + 8, queries.LocationDocumentAdapter.locationUidAdapter.encode(
          item))
    }
    // From here each index also adds locationUids.size; with 2 tags and 3 locations,
    // disciplineEnabled goes to slot 13.
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size + 8, query.disciplineEnabled)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size + 9,
        query.disciplineUnorderEnabled)
    // The designators start 10 past both earlier lists, right after the two discipline flags.
    query.disciplineDesignators.forEachIndexed { index, item ->
      executeQuery.bindString(index + query.sheetTags.size + query.locationUids.size + 10, item)
    }
    // From here each index adds all three list sizes; with 2 tags, 3 locations and 1 designator,
    // this slot is 16.
    executeQuery.bindString(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 10,
        query.queryString)
    executeQuery.bindString(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 11,
        query.queryString)
    executeQuery.bindString(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 12,
        query.queryString)
    executeQuery.bindString(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 13,
        query.queryString)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 14,
        query.hasPublishedMarkups)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 15,
        query.hasPersonalMarkups)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 16,
        query.hasAssetMarkups)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 17,
        query.isFavorite)
    // untaggedEnabled is bound here and again two slots later, with sheetTagCount between them.
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 18,
        query.untaggedEnabled)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 19,
        query.sheetTagCount)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 20,
        query.untaggedEnabled)
    executeQuery.bindLong(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 21,
        query.isRecent)
    // order takes the last slot, which is slot 28 with the example sizes (2 + 3 + 1 + 22).
    executeQuery.bindString(query.sheetTags.size + query.locationUids.size +
        query.disciplineDesignators.size + 22,
        query.order)
  }
}
