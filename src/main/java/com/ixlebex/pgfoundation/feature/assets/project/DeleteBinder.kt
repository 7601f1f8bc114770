/*
 * Encodes each uid in a collection to a string with the step-set uid adapter and binds it to
 * consecutive statement parameters.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.AssetStatusStepSetUid

private class DeleteBinder(
    private val uids: Collection<AssetStatusStepSetUid>,
    private val queries: AssetStatusStepSetQueries
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Indexes follow the collection's iteration order from 0, and an empty collection binds
    // nothing.
    uids.forEachIndexed { index: Int, uid: AssetStatusStepSetUid ->
      statement.bindString(index, with(queries) { uid.let(AssetStatusStepSetAdapter.uidAdapter::encode) })
    }
  }
}
