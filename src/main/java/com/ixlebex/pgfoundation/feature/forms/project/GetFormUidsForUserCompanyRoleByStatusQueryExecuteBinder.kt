/*
 * Binds the user id and company member group id at indexes 0 and 1. Each role member group id
 * follows from index 2 in list order, and the encoded status takes the slot after the last role
 * id.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetFormUidsForUserCompanyRoleByStatusQueryExecuteBinder(
    private val query: FormsSectionQueries.GetFormUidsForUserCompanyRoleByStatusQuery<*>,
    private val queries: FormsSectionQueries,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        execute.bindString(0, query.userId)
        execute.bindString(1, query.companyMemberGroupId)
        query.roleMemberGroupIds.forEachIndexed { index, it ->
            execute.bindString(2 + index, it)
        }
        val status = queries.FormSectionAdapter.statusAdapter.encode(query.status)
        // The status index shifts with the role list. With three role ids, the roles fill indexes
        // 2 to 4 and status lands at 5. With none, status sits at 2.
        execute.bindString(2 + query.roleMemberGroupIds.size, status)
    }
}
