/*
 * Binds the raw user id at index 0, then each role member group id from index 1 in list order. The
 * status, encoded through the section status adapter, takes the slot after the last role.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class GetFormUidsForUserRoleByStatusQueryExecuteBinder(
    private val query: FormsSectionQueries.GetFormUidsForUserRoleByStatusQuery<*>,
    private val queries: FormsSectionQueries,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(execute: SqlPreparedStatement) {
        execute.bindString(0, query.userId)
        query.roleMemberGroupIds.forEachIndexed { index, it ->
            execute.bindString(1 + index, it)
        }
        val status = queries.FormSectionAdapter.statusAdapter.encode(query.status)
        // For example, two role ids occupy indexes 1 and 2, so status binds at 3. An empty list
        // puts status at 1.
        execute.bindString(1 + query.roleMemberGroupIds.size, status)
    }
}
