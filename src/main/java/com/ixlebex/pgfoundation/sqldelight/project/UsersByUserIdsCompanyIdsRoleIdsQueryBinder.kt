/*
 * Binds the user list query's parameters in four blocks: user ids through the autodesk id adapter,
 * company and role ids through their member group id adapters, and then statuses through the
 * status adapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class UsersByUserIdsCompanyIdsRoleIdsQueryBinder(
    private val query: UserCompositeQueries.UsersByUserIdsCompanyIdsRoleIdsQuery<*>,
    private val queries: UserCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        var index = 0
        query.userIds.forEach {
            statement.bindString(index++,
            queries.UserAdapter.autodeskIdAdapter.encode((it)))
        }
        index = 0 + query.userIds.size
        query.companyIds.forEach {
            // A null company id bypasses the adapter and is passed as null.
            statement.bindString(index++,
            it?.let(queries.CompanyAdapter.memberGroupIdAdapter::encode))
        }
        index = 0 + query.userIds.size + query.companyIds.size
        query.roleIds.forEach {
            statement.bindString(index++,
            it?.let(queries.RoleAdapter.memberGroupIdAdapter::encode))
        }
        // Each block starts at the sum of the earlier list sizes, so one user, two companies and
        // one role put the first status in slot 4.
        index = 0 + query.userIds.size + query.companyIds.size + query.roleIds.size
        query.statuses.forEach {
            statement.bindString(index++, queries.UserAdapter.statusAdapter.encode((it)))
        }
    }
}
