/*
 * Binds a ByFileTypesQuery: three fixed parameters first, then one string for each requested file
 * type.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * binder for [AttachmentQueries.ByFileTypesQuery]
 */
private class ByFileTypesQueryBinder(
    private val query: AttachmentQueries.ByFileTypesQuery<*>,
    private val queries: AttachmentQueries
) : Function1<SqlPreparedStatement, Unit> {

    override fun invoke(statement: SqlPreparedStatement) {
        statement.bindString(0, query.domainEntityId)
        statement.bindString(1, queries.AttachmentAdapter.domainTypeAdapter.encode(query.domainType))
        statement.bindString(2, queries.AttachmentAdapter.attachmentTypeAdapter.encode(query.attachmentType))

        // Each file type is bound at index + 3, after the fixed three. For example, two file types
        // land at 3 and 4. An empty list binds only indexes 0 to 2.
        var index = 0
        query.fileTypes.forEach {
            statement.bindString(index + 3, it)
            index++
        }
    }
}
