/*
 * Binds the three parameters of a GetAttachmentsWithoutStorageUrnByAttachmentTypeQuery: the raw
 * domain entity id, plus domain type and attachment type converted by their adapters.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * binder for [AttachmentQueries.GetAttachmentsWithoutStorageUrnByAttachmentTypeQuery]
 */
private class GetAttachmentsWithoutStorageUrnByAttachmentTypeBinder(
    private val query: AttachmentQueries.GetAttachmentsWithoutStorageUrnByAttachmentTypeQuery<*>,
    private val queries: AttachmentQueries
) : Function1<SqlPreparedStatement, Unit> {

    /**
     * The positions 0, 1 and 2 must line up with the placeholders in the query's SQL. Reordering
     * these calls would filter on the wrong values without any error.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.domainEntityId)
        statement.bindString(1, queries.AttachmentAdapter.domainTypeAdapter.encode(query.domainType))
        statement.bindString(2, queries.AttachmentAdapter.attachmentTypeAdapter.encode(query.attachmentType))
    }
}
