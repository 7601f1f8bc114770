/*
 * Binds the lookup's two parameters in a fixed order: the encoded form uid at index 0, then the
 * encoded section uid at index 1. The statement's placeholders must match that order.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetAssigneeQueryExecuteBinder(
    private val queries: FormsSectionQueries,
    private val query: FormsSectionQueries.GetAssigneeQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val form_uid = queries.FormSectionAdapter.form_uidAdapter.encode(query.form_uid)
        execute.bindString(0, form_uid)
        val uid = queries.FormSectionAdapter.uidAdapter.encode(query.uid)
        execute.bindString(1, uid)
    }
}
