/*
 * Binds the three parameters of a CountAttachmentsByAttachmentTypeQuery onto a prepared statement,
 * encoding both enum values to strings through the shared adapters.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * binder for [AttachmentQueries.CountAttachmentsByAttachmentTypeQuery]
 */
private class CountAttachmentsByAttachmentTypeBinder(
    private val query: AttachmentQueries.CountAttachmentsByAttachmentTypeQuery<*>,
    private val queries: AttachmentQueries
) : Function1<SqlPreparedStatement, Unit> {

    /**
     * The binding order is fixed: entity id at 0, domain type at 1, attachment type at 2. This
     * must match the order of the SQL placeholders.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.domainEntityId)
        statement.bindString(1, queries.AttachmentAdapter.domainTypeAdapter.encode(query.domainType))
        statement.bindString(2, queries.AttachmentAdapter.attachmentTypeAdapter.encode(query.attachmentType))
    }
}
