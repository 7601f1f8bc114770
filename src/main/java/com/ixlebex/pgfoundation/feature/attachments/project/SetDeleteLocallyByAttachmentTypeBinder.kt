/*
 * Binds four values into a prepared statement: the deleted flag at 0, the entity id at 1, and the
 * domain and attachment types, encoded by the shared adapters, at 2 and 3.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

private class SetDeleteLocallyByAttachmentTypeBinder(
    private val isDeleted: Boolean,
    private val domainEntityId: String,
    private val queries: AttachmentQueries,
    private val domainType: DbEnum<AttachmentDomain>,
    private val attachmentType: DbEnum<AttachmentType>
) : (SqlPreparedStatement) -> Unit {

    /**
     * Unlike the uid variant, this binds no uid, so the indices stop at 3.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindBoolean(0, isDeleted)
        statement.bindString(1, domainEntityId)
        statement.bindString(2, queries.AttachmentAdapter.domainTypeAdapter.encode(domainType))
        statement.bindString(3, queries.AttachmentAdapter.attachmentTypeAdapter.encode(attachmentType))
    }

}
