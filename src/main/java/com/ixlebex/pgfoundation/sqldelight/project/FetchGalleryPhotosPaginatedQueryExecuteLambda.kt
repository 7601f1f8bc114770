/*
 * Binds every parameter of the paginated gallery-photo query onto a SQLDelight prepared statement,
 * in the fixed order of its placeholders. The query object supplies the filter flags, filter
 * values, sort strings, limit and offset. The PhotoCompositeQueries instance supplies the
 * GGPhotoAdapter column adapters, which encode dates, image types, creator ids and location ids
 * before they are bound. Fixed slots come first. After each variable-length list, every later
 * index is shifted by that list's size.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class FetchGalleryPhotosPaginatedQueryExecuteLambda<out RowType : Any>(
    private val query: PhotoCompositeQueries.FetchGalleryPhotosPaginatedQuery<out RowType>,
    private val queries: PhotoCompositeQueries
) : (SqlPreparedStatement) -> Unit {

    override fun invoke(statement: SqlPreparedStatement) {
        // Each bound is encoded once up front because it is bound to two slots below. A null bound
        // stays null and never reaches the adapter, so bindDouble receives null.
        val takenOnFrom = query.takenOnFrom?.let(queries.GGPhotoAdapter.takenOnAdapter::encode)
        val takenOnTo = query.takenOnTo?.let(queries.GGPhotoAdapter.takenOnAdapter::encode)
        val addedOnFrom = query.addedOnFrom?.let(queries.GGPhotoAdapter.userCreatedAtAdapter::encode)
        val addedOnTo = query.addedOnTo?.let(queries.GGPhotoAdapter.userCreatedAtAdapter::encode)
        // Each date filter uses a trio of slots: the enabled flag, then the same encoded value
        // twice. The four filters fill fixed slots 0 to 11.
        statement.bindLong(0, query.takenOnFromFilterEnabled)
        statement.bindDouble(1, takenOnFrom)
        statement.bindDouble(2, takenOnFrom)
        statement.bindLong(3, query.takenOnToFilterEnabled)
        statement.bindDouble(4, takenOnTo)
        statement.bindDouble(5, takenOnTo)
        statement.bindLong(6, query.addedOnFromFilterEnabled)
        statement.bindDouble(7, addedOnFrom)
        statement.bindDouble(8, addedOnFrom)
        statement.bindLong(9, query.addedOnToFilterEnabled)
        statement.bindDouble(10, addedOnTo)
        statement.bindDouble(11, addedOnTo)
        statement.bindLong(12, query.imageTypeFilterEnabled)
        // List values start at slot 13 and take one slot per element, so an empty list binds
        // nothing and pulls every later index down. A null image type is bound as null rather than
        // encoded.
        query.imageTypes.forEachIndexed { index, imageType ->
            statement.bindString(
                13 + index,
                imageType?.let(queries.GGPhotoAdapter.imageTypeAdapter::encode)
            )
        }
        statement.bindLong(13 + query.imageTypes.size, query.createdByUserIdsFilterEnabled)
        // Unlike the image-type and location lists, user ids go through the adapter with no null
        // check.
        query.createdByUserIds.forEachIndexed { index, uid ->
            statement.bindString(
                14 + query.imageTypes.size + index,
                queries.GGPhotoAdapter.creatorIdAdapter.encode(uid)
            )
        }
        statement.bindLong(14 + query.imageTypes.size + query.createdByUserIds.size, query.locatedInFilterEnabled)
        query.locatedIn.forEachIndexed { index, uid ->
            statement.bindString(
                15 + query.imageTypes.size + query.createdByUserIds.size + index,
                uid?.let(queries.GGPhotoAdapter.locationIdAdapter::encode)
            )
        }
        // From here on, each index adds all three list sizes. With 2 image types, 1 user id and no
        // locations, this flag lands at 15 + 3 = 18 and the search text at 19 and 20.
        statement.bindLong(15 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size, query.searchQueryEnabled)
        statement.bindString(16 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size, query.searchQuery)
        statement.bindString(17 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size, query.searchQuery)
        statement.bindLong(18 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size, query.referencedByFilterEnabled)
        statement.bindLong(19 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size, query.referencedByFormsFilterEnabled)
        statement.bindLong(20 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size, query.referencedByIssuesFilterEnabled)
        statement.bindLong(21 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size, query.referencedByAssetsFilterEnabled)
        statement.bindLong(22 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size, query.referencedByRfisFilterEnabled)
        statement.bindLong(23 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size, query.referencedBySubmittalsFilterEnabled)
        statement.bindLong(24 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size, query.referencedByMarkupsFilterEnabled)
        statement.bindLong(25 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size, query.tagsByNameFilterEnabled)
        statement.bindString(26 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size, query.tagsMatchingStrategy)
        // Tag names are bound in two runs. This first run follows the first strategy string. The
        // second follows tagNamesSize and another copy of the strategy string, so the slots after
        // it add tagNames.size twice.
        query.tagNames.forEachIndexed { index, tagName ->
            statement.bindString(
                27 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + index,
                tagName
            )
        }
        statement.bindLong(27 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size, query.tagNamesSize)
        statement.bindString(28 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size, query.tagsMatchingStrategy)
        query.tagNames.forEachIndexed { index, tagName ->
            statement.bindString(
                29 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size + index,
                tagName
            )
        }
        // Continuing the example with 3 tag names, sortOrder lands at 29 + 3 + 6 = 38, and the
        // sort type and order strings fill slots 39 to 43.
        statement.bindString(29 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size + query.tagNames.size, query.sortOrder)
        statement.bindString(30 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size + query.tagNames.size, query.sortType)
        statement.bindString(31 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size + query.tagNames.size, query.sortType)
        statement.bindString(32 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size + query.tagNames.size, query.sortType)
        statement.bindString(33 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size + query.tagNames.size, query.sortOrder)
        statement.bindString(34 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size + query.tagNames.size, query.sortType)
        // Limit and offset take the final two slots, 44 and 45 in the example. The statement
        // therefore takes 37 parameters plus the sizes of all lists, with tagNames counted twice.
        statement.bindLong(35 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size + query.tagNames.size, query.limit)
        statement.bindLong(36 + query.imageTypes.size + query.createdByUserIds.size + query.locatedIn.size + query.tagNames.size + query.tagNames.size, query.offset)
    }
}
