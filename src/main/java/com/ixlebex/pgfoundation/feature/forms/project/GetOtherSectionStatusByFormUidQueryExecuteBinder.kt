/*
 * Binds the encoded form uid at index 0 and the encoded section uid at index 1. The form uid uses
 * the section form uid adapter and the section uid uses the section uid adapter.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetOtherSectionStatusByFormUidQueryExecuteBinder(
    private val queries: FormsSectionQueries,
    private val query: FormsSectionQueries.GetOtherSectionStatusByFormUidQuery<*>,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        val formUid = queries.FormSectionAdapter.form_uidAdapter.encode(query.formUid)
        execute.bindString(0, formUid)
        val sectionUid = queries.FormSectionAdapter.uidAdapter.encode(query.sectionUid)
        execute.bindString(1, sectionUid)
    }
}
