/*
 * Converts CompanyUid for a SQLDelight text column; decode and encode are exact inverses over the
 * identifier string.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object CompanyUidAdapter : ColumnAdapter<CompanyUid, String> {
  override fun decode(databaseValue: String): CompanyUid {
    return CompanyUid(databaseValue)
  }
  override fun encode(value: CompanyUid): String {
    return value.uidString
  }
}
