/*
 * Binds five values into a prepared statement at indices 0 to 4. In order these are the deleted
 * flag, the entity id, the encoded domain type, the encoded attachment type and the encoded uid.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

private class SetDeleteLocallyByAttachmentTypeAndUidBinder(
    private val isDeleted: Boolean,
    private val domainEntityId: String,
    private val queries: AttachmentQueries,
    private val domainType: DbEnum<AttachmentDomain>,
    private val attachmentType: DbEnum<AttachmentType>,
    private val attachmentUid: AttachmentUid
) : (SqlPreparedStatement) -> Unit {

    /**
     * The bind indices must follow the statement's placeholder order. Types and uid are encoded by
     * the same adapters the cursor mapper decodes with, so the text written matches the text read
     * back.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindBoolean(0, isDeleted)
        statement.bindString(1, domainEntityId)
        statement.bindString(2, queries.AttachmentAdapter.domainTypeAdapter.encode(domainType))
        statement.bindString(3, queries.AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
        statement.bindString(4, queries.AttachmentAdapter.uidAdapter.encode(attachmentUid))
    }

}
