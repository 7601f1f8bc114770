/*
 * Binds each child type of OrphanedDocumentBinariesQuery, encoded by the type adapter, at slots 0
 * through childTypes.size - 1 in list order; an empty list binds nothing.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

private class BinaryDataCompositeQueriesOrphanedDocumentBinariesQueryExecute1(
  private val `query`: BinaryDataCompositeQueries.OrphanedDocumentBinariesQuery<*>,
  private val `queries`: BinaryDataCompositeQueries,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(executeQuery: SqlPreparedStatement) {
    query.childTypes.forEachIndexed { index, childType ->
      executeQuery.bindString(index, queries.BinaryDataAdapter.typeAdapter.encode(childType))
    }
  }
}
