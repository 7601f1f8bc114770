/*
 * Binds the count query's parameters as strings in three consecutive blocks: user ids, then
 * company ids, then role ids. Each block is encoded through its adapter, so the SQL placeholders
 * must follow this same block order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class CountByUserIdsCompanyIdsRoleIdsQueryBinder(
    private val query: UserCompositeQueries.CountByUserIdsCompanyIdsRoleIdsQuery<*>,
    private val queries: UserCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        var index = 0
        query.userIds.forEach {
            statement.bindString(index++,
            queries.UserAdapter.autodeskIdAdapter.encode((it)))
        }
        // Company ids start right after the user ids, so with two user ids the first company id
        // goes in slot 2.
        index = 0 + query.userIds.size
        query.companyIds.forEach {
            statement.bindString(index++,
            it?.let(queries.CompanyAdapter.memberGroupIdAdapter::encode))
        }
        index = 0 + query.userIds.size + query.companyIds.size
        query.roleIds.forEach {
            statement.bindString(index++,
            it?.let(queries.RoleAdapter.memberGroupIdAdapter::encode))
        }
    }
}
