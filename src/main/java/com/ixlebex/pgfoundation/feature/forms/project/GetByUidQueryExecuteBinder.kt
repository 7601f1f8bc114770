/*
 * Binds the encoded section uid at index 0 and the encoded form uid at index 1. This is the
 * reverse of the assignee lookup's order, so each statement's placeholders must be kept in step
 * with its own binder.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetByUidQueryExecuteBinder(
    private val queries: FormsSectionQueries,
    private val query: FormsSectionQueries.GetByUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val uid = queries.FormSectionAdapter.uidAdapter.encode(query.uid)
        execute.bindString(0, uid)
        val form_uid = queries.FormSectionAdapter.form_uidAdapter.encode(query.form_uid)
        execute.bindString(1, form_uid)
    }
}
