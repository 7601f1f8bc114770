/*
 * Fills a prepared statement with the arguments of a gallery photo count query, in the positional
 * order its placeholders expect. Each filter gets a Long enabled flag followed by its values.
 * Dates are encoded by GGPhotoAdapter's adapters and widened to Double, and list filters expand to
 * one placeholder per element. Some values are bound twice in a row, and positions after the first
 * list depend on list sizes.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CountGalleryPhotosExecuteBinder(
  private val query: PhotoCompositeQueries.CountGalleryPhotosQuery<*>,
  private val queries: PhotoCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(executeQuery: SqlPreparedStatement): Unit {
    // A null bound yields a null Double, so both paired positions below get null. The enabled flag
    // is read separately from the query and does not follow from this null.
    val takenOnFromValue = query.takenOnFrom?.let {
      queries.GGPhotoAdapter.takenOnAdapter.encode(it).toDouble()
    }
    val takenOnToValue = query.takenOnTo?.let {
      queries.GGPhotoAdapter.takenOnAdapter.encode(it).toDouble()
    }
    val addedOnFromValue = query.addedOnFrom?.let {
      queries.GGPhotoAdapter.userCreatedAtAdapter.encode(it).toDouble()
    }
    val addedOnToValue = query.addedOnTo?.let {
      queries.GGPhotoAdapter.userCreatedAtAdapter.encode(it).toDouble()
    }

    val takenOnFromFilterEnabled = query.takenOnFromFilterEnabled
    // Positions start at 0. The four date filters fill fixed positions 0 to 11, three each: the
    // flag, then the same value twice.
    executeQuery.bindLong(0, takenOnFromFilterEnabled)
    executeQuery.bindDouble(1, takenOnFromValue)
    executeQuery.bindDouble(2, takenOnFromValue)
    executeQuery.bindLong(3, query.takenOnToFilterEnabled)
    executeQuery.bindDouble(4, takenOnToValue)
    executeQuery.bindDouble(5, takenOnToValue)
    executeQuery.bindLong(6, query.addedOnFromFilterEnabled)
    executeQuery.bindDouble(7, addedOnFromValue)
    executeQuery.bindDouble(8, addedOnFromValue)
    executeQuery.bindLong(9, query.addedOnToFilterEnabled)
    executeQuery.bindDouble(10, addedOnToValue)
    executeQuery.bindDouble(11, addedOnToValue)
    executeQuery.bindLong(12, query.imageTypeFilterEnabled)
    // Parameter positions after each list shift by the sizes of the lists bound before them.
    query.imageTypes.forEachIndexed { index, img_type ->
      executeQuery.bindString(index + 13, img_type?.let { queries.GGPhotoAdapter.imageTypeAdapter.encode(it) })
    }
    // Example: with two image types, they take positions 13 and 14 and this flag lands at 15. With
    // an empty list, nothing is bound for it and the flag sits at 13.
    executeQuery.bindLong(query.imageTypes.size + 13, query.createdByUserIdsFilterEnabled)
    // Creator ids are encoded without a null check, unlike image types and locations, whose null
    // elements bind as null.
    query.createdByUserIds.forEachIndexed { index, created_by_user_id ->
      executeQuery.bindString(index + query.imageTypes.size + 14, queries.GGPhotoAdapter.creatorIdAdapter.encode(created_by_user_id))
    }
    executeQuery.bindLong(query.imageTypes.size + query.createdByUserIds.size + 14, query.locatedInFilterEnabled)
    query.locatedIn.forEachIndexed { index, location_id ->
      executeQuery.bindString(index + query.imageTypes.size + query.createdByUserIds.size + 15, location_id?.let { queries.GGPhotoAdapter.locationIdAdapter.encode(it) })
    }
    // Example: with 2 image types, 3 creator ids and 1 location, the ids sit at 16 to 18, the
    // location flag at 19, the location at 20 and this flag at 21.
    executeQuery.bindLong(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 15, query.searchQueryEnabled)
    // The search text is bound twice, at consecutive positions.
    executeQuery.bindString(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 16, query.searchQuery)
    executeQuery.bindString(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 17, query.searchQuery)
    // Seven referenced-by flags follow, with no values of their own.
    executeQuery.bindLong(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 18, query.referencedByFilterEnabled)
    executeQuery.bindLong(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 19, query.referencedByFormsFilterEnabled)
    executeQuery.bindLong(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 20, query.referencedByIssuesFilterEnabled)
    executeQuery.bindLong(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 21, query.referencedByAssetsFilterEnabled)
    executeQuery.bindLong(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 22, query.referencedByRfisFilterEnabled)
    executeQuery.bindLong(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 23, query.referencedBySubmittalsFilterEnabled)
    executeQuery.bindLong(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 24, query.referencedByMarkupsFilterEnabled)
    executeQuery.bindLong(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 25, query.tagsByNameFilterEnabled)
    executeQuery.bindString(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 26, query.tagsMatchingStrategy)
    query.tagNames.forEachIndexed { index, tag_name ->
      executeQuery.bindString(index + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + 27, tag_name)
    }
    // Example: with 6 entries across the earlier lists and two tag names, the strategy is at 32,
    // the names at 33 and 34, this size at 35, the strategy again at 36 and the names again at 37
    // and 38. The size comes from the query, not from tagNames.size.
    executeQuery.bindLong(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size + 27, query.tagNamesSize)
    executeQuery.bindString(query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size + 28, query.tagsMatchingStrategy)
    query.tagNames.forEachIndexed { index, tag_name ->
      executeQuery.bindString(index + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size + 29, tag_name)
    }
  }
}
