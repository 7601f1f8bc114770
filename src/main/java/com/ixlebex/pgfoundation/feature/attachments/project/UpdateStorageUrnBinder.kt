/*
 * Binds the raw storageUrn at index 0 and the adapter-encoded uid at index 1. Because storageUrn
 * is non-null here, this binder never binds a NULL.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.AttachmentUid

private class UpdateStorageUrnBinder(
    private val storageUrn: String,
    private val queries: AttachmentQueries,
    private val uid: AttachmentUid
) : (SqlPreparedStatement) -> Unit {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, storageUrn)
        statement.bindString(1, queries.AttachmentAdapter.uidAdapter.encode(uid))
    }

}
