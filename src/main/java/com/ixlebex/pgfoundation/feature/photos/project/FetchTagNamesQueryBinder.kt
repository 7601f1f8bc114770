/*
 * Encodes each requested tag type and binds it at consecutive indexes starting from 0, so the n-th
 * type fills placeholder n. No other parameter is bound, and an empty list leaves the statement
 * unbound.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class FetchTagNamesQueryBinder(private val query: GGPhotoTagQueries.FetchTagNamesQuery<*>, private val queries: GGPhotoTagQueries) : Lambda<Unit>(1), (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        var statementIndex = 0
        query.tagType.forEach {
            statement.bindString(statementIndex++, queries.GGPhotoTagAdapter.tagTypeAdapter.encode(it))
        }
    }
}
