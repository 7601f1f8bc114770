/*
 * Converts between RoleUid and the stored text; encode then decode gives an equal RoleUid.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object RoleUidAdapter : ColumnAdapter<RoleUid, String> {
    override fun decode(databaseValue: String): RoleUid = RoleUid(databaseValue)
    override fun encode(value: RoleUid): String = value.uidString
}
