/*
 * Binds a list of encoded photo uids and then a list of encoded tag types into one statement,
 * without gaps between them.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class FetchGGPhotoTagsByPhotoUidsQueryBinder(private val query: GGPhotoTagQueries.FetchGGPhotoTagsByPhotoUidsQuery<*>, private val queries: GGPhotoTagQueries) : Lambda<Unit>(1), (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // The uids fill indexes 0 through photoUid.size - 1. For example, three uids and two types
        // bind the uids at 0, 1 and 2 and the types at 3 and 4.
        query.photoUid.forEachIndexed { idx, photoUid ->
            statement.bindString(idx, queries.GGPhotoTagAdapter.photoUidAdapter.encode(photoUid))
        }
        // Tag types are bound after all photo uids.
        query.tagType.forEachIndexed { idx, tagType ->
            statement.bindString(idx + query.photoUid.size, queries.GGPhotoTagAdapter.tagTypeAdapter.encode(tagType))
        }
    }
}
