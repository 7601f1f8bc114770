/*
 * Binds the type list and then the status list of the type-and-status query, encoding each value
 * to a string through its adapter.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UidsByTypeAndStatusesQueryBinder(
    private val `query`: BinaryDataQueries.UidsByTypeAndStatusesQuery<*>,
    private val queries: BinaryDataQueries,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    // Types take positions from 0, so with two types at 0 and 1, the first status lands at 2.
    query.types.forEachIndexed { index, _it -> 
      executeQuery.bindString(index, queries.BinaryDataAdapter.typeAdapter.encode(_it) as String?)
    }
    // Statuses are bound directly after the types.
    query.statuses.forEachIndexed { index, _it -> 
      executeQuery.bindString(index + query.types.size,
              queries.BinaryDataStateAdapter.statusAdapter.encode(_it) as String?)
    }
  }
}
