/*
 * Maps ProjectUid to and from a String database column for SQLDelight, storing only the identifier
 * text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ProjectUidAdapter : ColumnAdapter<ProjectUid, String> {
    override fun decode(databaseValue: String) = ProjectUid(databaseValue)
    override fun encode(value: ProjectUid) = value.uidString
}
