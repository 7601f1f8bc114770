/*
 * Binds the three parameters of a GetDeletedLocallyByAttachmentTypeQuery, passing the entity id
 * unchanged and encoding the two enum values through the shared adapters.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * binder for [AttachmentQueries.GetDeletedLocallyByAttachmentTypeQuery]
 */
private class GetDeletedLocallyByAttachmentTypeBinder(
    private val query: AttachmentQueries.GetDeletedLocallyByAttachmentTypeQuery<*>,
    private val queries: AttachmentQueries
) : Function1<SqlPreparedStatement, Unit> {

    /**
     * Entity id, domain type and attachment type go to indexes 0, 1 and 2, the same order the SQL
     * placeholders expect.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.domainEntityId)
        statement.bindString(1, queries.AttachmentAdapter.domainTypeAdapter.encode(query.domainType))
        statement.bindString(2, queries.AttachmentAdapter.attachmentTypeAdapter.encode(query.attachmentType))
    }
}
