/*
 * Binds three parameters: the raw user id at index 0 and the raw company member group id at index
 * 1, both without adapters. The status, encoded by the section status adapter, goes at index 2.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetFormUidsForUserCompanyByStatusQueryExecuteBinder(
    private val query: FormsSectionQueries.GetFormUidsForUserCompanyByStatusQuery<*>,
    private val queries: FormsSectionQueries,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        execute.bindString(0, query.userId)
        execute.bindString(1, query.companyMemberGroupId)
        val status = queries.FormSectionAdapter.statusAdapter.encode(query.status)
        execute.bindString(2, status)
    }
}
