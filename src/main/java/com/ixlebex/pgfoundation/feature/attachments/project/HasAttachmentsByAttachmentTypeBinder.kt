/*
 * Binds the three parameters of a HasAttachmentsByAttachmentTypeQuery, passing the entity id as
 * given and encoding both enum values through the shared adapters.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * binder for [AttachmentQueries.HasAttachmentsByAttachmentTypeQuery]
 */
private class HasAttachmentsByAttachmentTypeBinder(
    private val query: AttachmentQueries.HasAttachmentsByAttachmentTypeQuery<*>,
    private val queries: AttachmentQueries
) : Function1<SqlPreparedStatement, Unit> {

    /**
     * Binding follows the placeholder order, 0 to 2: entity id first, then domain type, then
     * attachment type.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.domainEntityId)
        statement.bindString(1, queries.AttachmentAdapter.domainTypeAdapter.encode(query.domainType))
        statement.bindString(2, queries.AttachmentAdapter.attachmentTypeAdapter.encode(query.attachmentType))
    }
}
