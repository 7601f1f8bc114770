/*
 * Binds a collection of category uids to a prepared statement, one string parameter per uid, each
 * encoded through the queries' uid adapter.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.AssetSystemCategoryUid

internal class AssetSystemCategoryQueriesDelete1<out Uid_>(
  private val Uid: Collection<Uid_>,
  private val `queries`: AssetSystemCategoryQueries
) : (SqlPreparedStatement) -> Unit where Uid_ : AssetSystemCategoryUid {
  public override fun invoke(statement: SqlPreparedStatement): Unit {
    // The parameter position is the element's index in iteration order; an empty collection binds
    // nothing.
    Uid.forEachIndexed { index, uid ->
      statement.bindString(index, queries.AssetSystemCategoryAdapter.uidAdapter.encode(uid)
          )}
  }
}
