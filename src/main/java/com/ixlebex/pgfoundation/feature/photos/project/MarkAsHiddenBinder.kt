/*
 * Binds each photo uid, encoded by the Photo uid adapter, to a statement placeholder in collection
 * order.
 */
package com.ixlebex.pgfoundation.feature.photos.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.PhotoUid
import kotlin.jvm.functions.Function1

private class MarkAsHiddenBinder(
    private val uids: Collection<PhotoUid>,
    private val queries: PhotoQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // Indices start at 0, so two uids bind positions 0 and 1; an empty collection binds
        // nothing.
        uids.forEachIndexed { index, uid ->
            statement.bindString(index, queries.PhotoAdapter.uidAdapter.encode(uid))
        }
    }
}
