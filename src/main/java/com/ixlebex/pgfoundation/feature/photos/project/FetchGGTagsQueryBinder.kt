/*
 * Binds the tag search parameters in order: a long flag, the search text twice, then each encoded
 * tag type.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class FetchGGTagsQueryBinder(private val query: GGPhotoTagQueries.FetchGGTagsQuery<*>, private val queries: GGPhotoTagQueries) : Lambda<Unit>(1), (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        var statementIndex = 0
        // The same searchQuery fills two consecutive slots, 1 and 2. The tag types therefore start
        // at 3, so two types land at 3 and 4.
        statement.bindLong(statementIndex++, query.tagNameFilterEnabled)
        statement.bindString(statementIndex++, query.searchQuery)
        statement.bindString(statementIndex++, query.searchQuery)
        query.tagType.forEach {
            statement.bindString(statementIndex++, queries.GGPhotoTagAdapter.tagTypeAdapter.encode(it))
        }
    }
}
