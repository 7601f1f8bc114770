/*
 * Column adapter: decode wraps stored text unchanged and encode returns uidString, so values
 * round-trip exactly.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object RfiTypeUidAdapter : ColumnAdapter<RfiTypeUid, String> {
    override fun decode(databaseValue: String): RfiTypeUid = RfiTypeUid(databaseValue)

    override fun encode(value: RfiTypeUid): String = value.uidString
}
