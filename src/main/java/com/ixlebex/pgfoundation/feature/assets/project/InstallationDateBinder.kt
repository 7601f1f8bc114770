/*
 * Binds one asset's installation date for an update: the date comes first, encoded by the asset
 * adapter, and the adapter-encoded asset uid comes second.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

internal class InstallationDateBinder(
  private val installationDate: RelativeDate?,
  private val queries: AssetQueries,
  private val uid: AssetUid
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // A null date skips the adapter, and the null goes to bindString as it is.
    statement.bindString(0, installationDate?.let {
      queries.AssetAdapter.installationDateAdapter.encode(it)
    })
    statement.bindString(1, queries.AssetAdapter.uidAdapter.encode(uid))
  }
}
