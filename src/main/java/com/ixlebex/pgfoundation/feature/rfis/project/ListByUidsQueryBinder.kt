/*
 * Binds each RFI uid in the query's list at its list index, encoded with the uid adapter.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.RfiUid

internal class ListByUidsQueryBinder(
    private val query: RfiV3Queries.ListByUidsQuery<*>,
    private val queries: RfiV3Queries,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement) {
        // The statement needs one placeholder per uid. For example, three uids fill indices 0, 1
        // and 2, and an empty list binds nothing.
        query.uidList.forEachIndexed { index: Int, rfiUid: RfiUid ->
          statement.bindString(
              index,
              queries.RfiV3Adapter.uidAdapter
                  .encode(rfiUid),
          )}
    }
}
