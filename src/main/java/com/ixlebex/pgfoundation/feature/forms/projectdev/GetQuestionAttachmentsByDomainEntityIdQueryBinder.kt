/*
 * Binds the domain entity id at index 0 as a raw string, with no adapter encoding.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetQuestionAttachmentsByDomainEntityIdQueryBinder(
    private val query: FormFieldValueQueries.GetQuestionAttachmentsByDomainEntityIdQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(executeQuery: SqlPreparedStatement) {
      executeQuery.bindString(0, query.domainEntityId)
    }
}
