/*
 * Binds one photo uid followed by a variable number of encoded tag types. A running counter keeps
 * the positions contiguous.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class FetchGGPhotoTagsByPhotoUidQueryBinder(private val queries: GGPhotoTagQueries, private val query: GGPhotoTagQueries.FetchGGPhotoTagsByPhotoUidQuery<*>) : Lambda<Unit>(1), (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // For example, the uid goes to 0 and two tag types go to 1 and 2. An empty tagType list
        // binds only index 0.
        var statementIndex = 0
        statement.bindString(statementIndex++, queries.GGPhotoTagAdapter.photoUidAdapter.encode(query.photoUid))
        query.tagType.forEach {
            statement.bindString(statementIndex++, queries.GGPhotoTagAdapter.tagTypeAdapter.encode(it))
        }
    }
}
