/*
 * Binds the user id as given, with no adapter, at index 0. The status value is encoded through the
 * section status adapter and bound at index 1.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetFormUidsForUserByStatusQueryExecuteBinder(
    private val query: FormsSectionQueries.GetFormUidsForUserByStatusQuery<*>,
    private val queries: FormsSectionQueries,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        execute.bindString(0, query.userId)
        val status = queries.FormSectionAdapter.statusAdapter.encode(query.status)
        execute.bindString(1, status)
    }
}
