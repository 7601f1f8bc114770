/*
 * Binds every owner uid and then every encoded type of a ByOwnerUidsAndTypesQuery as one unbroken
 * run of prepared-statement parameters.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlPreparedStatement

private class ByOwnerUidsAndTypesExecute(
  private val query: BinaryDataQueries.ByOwnerUidsAndTypesQuery<*>,
  private val queries: BinaryDataQueries,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Owner uids take indexes 0 to ownerUids.size−1 unencoded. With three owners and one type, the
    // type is bound at index 3.
    query.ownerUids.forEachIndexed { i, ownerUuid ->
        statement.bindString(i, ownerUuid)
    }
    // Types are bound after all owner uids.
    query.types.forEachIndexed { i, type ->
        statement.bindString(i + query.ownerUids.size, queries.BinaryDataAdapter.typeAdapter.encode(type))
    }
  }
}
