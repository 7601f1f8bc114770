/*
 * Binds the three parameters of a GetUploadedAttachmentsByAttachmentTypeQuery: the domain entity
 * id, then the domain type and attachment type encoded to strings by the shared adapters.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * binder for [AttachmentQueries.GetUploadedAttachmentsByAttachmentTypeQuery]
 */
private class GetUploadedAttachmentsByAttachmentTypeBinder(
    private val query: AttachmentQueries.GetUploadedAttachmentsByAttachmentTypeQuery<*>,
    private val queries: AttachmentQueries
) : Function1<SqlPreparedStatement, Unit> {

    /**
     * Each index is fixed: 0 for the entity id, 1 for domain type, 2 for attachment type. The
     * query's placeholders must use this same order.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.domainEntityId)
        statement.bindString(1, queries.AttachmentAdapter.domainTypeAdapter.encode(query.domainType))
        statement.bindString(2, queries.AttachmentAdapter.attachmentTypeAdapter.encode(query.attachmentType))
    }
}
