/*
 * Binds the encoded photo uid first, then each requested tag type after it, using the shared
 * adapters.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.jvm.internal.Lambda

internal class FetchUnselectedTagNamesByPhotoUidQueryBinder(private val queries: GGPhotoTagQueries, private val query: GGPhotoTagQueries.FetchUnselectedTagNamesByPhotoUidQuery<*>) : Lambda<Unit>(1), (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        var statementIndex = 0
        // The uid always occupies index 0. For example, three tag types then fill indexes 1, 2 and
        // 3.
        statement.bindString(statementIndex++, queries.GGPhotoTagAdapter.photoUidAdapter.encode(query.photoUid))
        query.tagType.forEach {
            statement.bindString(statementIndex++, queries.GGPhotoTagAdapter.tagTypeAdapter.encode(it))
        }
    }
}
