/*
 * Binds the section uid, encoded by the section uid adapter, at index 0, and the form uid, encoded
 * by the form uid adapter, at index 1. The statement's placeholders must follow this order.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetStatusByUidQueryExecuteBinder(
    private val queries: FormsSectionQueries,
    private val query: FormsSectionQueries.GetStatusByUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val uid = queries.FormSectionAdapter.uidAdapter.encode(query.uid)
        execute.bindString(0, uid)
        val form_uid = queries.FormSectionAdapter.form_uidAdapter.encode(query.form_uid)
        execute.bindString(1, form_uid)
    }
}
