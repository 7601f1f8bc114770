/*
 * Binds the created-before-date query's parameters in placeholder order: every type, then the
 * optional date, then every status, each encoded to a string through its adapter.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UidsByTypeAndStatuesCreatedBeforeDateQueryBinder(
    private val `query`: BinaryDataQueries.UidsByTypeAndStatuesCreatedBeforeDateQuery<*>,
    private val queries: BinaryDataQueries,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    query.types.forEachIndexed { index, _it -> 
      executeQuery.bindString(index, queries.BinaryDataAdapter.typeAdapter.encode(_it) as String?)
    }
    // The date goes right after the types and binds null when it is absent. For example, with two
    // types at 0 and 1, the date sits at 2 and the first status at 3.
    executeQuery.bindString(query.types.size, query.date?.let { queries.BinaryDataAdapter.userCreatedAtAdapter.encode(it)
          as String? })
    // Statuses are bound after the types and the date parameter.
    query.statuses.forEachIndexed { index, _it -> 
      executeQuery.bindString(index + query.types.size + 1,
              queries.BinaryDataStateAdapter.statusAdapter.encode(_it) as String?)
    }
  }
}
