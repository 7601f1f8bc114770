/*
 * Binds a ByUidQuery's single parameter, the uid encoded by uidAdapter, at index 0. Unlike the
 * other binders here, its constructor takes queries before query.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * binder for [AttachmentQueries.ByUidQuery]
 */
private class ByUidQueryBinder(
    private val queries: AttachmentQueries,
    private val query: AttachmentQueries.ByUidQuery<*>
) : Function1<SqlPreparedStatement, Unit> {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, queries.AttachmentAdapter.uidAdapter.encode(query.uid))
    }
}
