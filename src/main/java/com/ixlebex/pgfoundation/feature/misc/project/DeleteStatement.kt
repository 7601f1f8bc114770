/*
 * Binds a collection of relationship uids into a prepared statement's positional parameters,
 * encoding each one through the relationship-uid adapter held by the queries object.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.RelationshipUid

private class DeleteStatement(
  private val relationshipUid: Collection<RelationshipUid>,
  private val queries: RelationshipEntityQueries,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    // Indices follow the collection's iteration order from zero, so three uids fill parameters 0
    // to 2 and an empty collection binds nothing.
    relationshipUid.forEachIndexed { index, uid ->
      execute.bindString(
        index,
        queries.RelationshipEntityAdapter.relationshipUidAdapter.encode(uid),
      )
    }
  }
}
