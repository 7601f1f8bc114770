/*
 * Binds the three parameters of a ByDomainEntityQuery onto a prepared statement: the domain entity
 * id as given, then domain type and attachment type encoded to strings by the shared adapters.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * binder for [AttachmentQueries.ByDomainEntityQuery]
 */
private class ByDomainEntityQueryBinder(
    private val query: AttachmentQueries.ByDomainEntityQuery<*>,
    private val queries: AttachmentQueries
) : Function1<SqlPreparedStatement, Unit> {

    /**
     * Indexes 0, 1 and 2 must follow the placeholder order in the query's SQL.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.domainEntityId)
        statement.bindString(1, queries.AttachmentAdapter.domainTypeAdapter.encode(query.domainType))
        statement.bindString(2, queries.AttachmentAdapter.attachmentTypeAdapter.encode(query.attachmentType))
    }
}
