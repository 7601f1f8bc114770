/*
 * Binds the query's form uid, encoded through the section table's form uid adapter, as the
 * statement's sole parameter, at index 0.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetAllSectionStatusByFormUidQueryExecuteBinder(
    private val queries: FormsSectionQueries,
    private val query: FormsSectionQueries.GetAllSectionStatusByFormUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val form_uid = queries.FormSectionAdapter.form_uidAdapter.encode(query.form_uid)
        execute.bindString(0, form_uid)
    }
}
