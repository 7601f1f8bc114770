/*
 * Binds a ByIdsFileTypesQuery: a variable-length run of domain entity ids first, followed by the
 * encoded domain type and attachment type.
 */
package com.ixlebex.pgfoundation.feature.attachments.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * binder for [AttachmentQueries.ByIdsFileTypesQuery]
 */

private class ByIdsFileTypesQueryBinder(
    private val query: AttachmentQueries.ByIdsFileTypesQuery<*>,
    private val queries: AttachmentQueries
) : Function1<SqlPreparedStatement, Unit> {


    override fun invoke(statement: SqlPreparedStatement) {
        var index = 0

        query.domainEntitiesId.forEach {
            statement.bindString(index, it)
            index++
        }

        // The fixed parameters sit right after the ids, at size and size + 1. With three ids, the
        // ids take 0 to 2, domain type takes 3 and attachment type takes 4. With no ids, they take
        // 0 and 1.
        statement.bindString(query.domainEntitiesId.size, queries.AttachmentAdapter.domainTypeAdapter.encode(query.domainType))
        statement.bindString(query.domainEntitiesId.size+1, queries.AttachmentAdapter.attachmentTypeAdapter.encode(query.attachmentType))

    }
}
