/*
 * Lets SQLDelight keep a ScheduleDependenciesUid in a text column, wrapping read strings and
 * writing uidString back out.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleDependenciesUidAdapter : ColumnAdapter<ScheduleDependenciesUid, String> {
    override fun decode(databaseValue: String) = ScheduleDependenciesUid(databaseValue)
    override fun encode(value: ScheduleDependenciesUid) = value.uidString
}
