/*
 * Fills the single-tag lookup's three parameters from the query object. The uid and the type are
 * encoded through the shared adapters, and the name is bound as it is.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class FetchGGPhotoTagQueryBinder(private val queries: GGPhotoTagQueries, private val query: GGPhotoTagQueries.FetchGGPhotoTagQuery<*>) : Lambda<Unit>(1), (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // Indexes 0, 1 and 2 must follow the placeholder order of the prepared statement.
        statement.bindString(0, queries.GGPhotoTagAdapter.photoUidAdapter.encode(query.photoUid))
        statement.bindString(1, query.tagName)
        statement.bindString(2, queries.GGPhotoTagAdapter.tagTypeAdapter.encode(query.tagType))
    }
}
