/*
 * Maps ScheduleSuggestionLogUid to a SQLDelight text column, converting in both directions through
 * the same wrapped string.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleSuggestionLogUidAdapter : ColumnAdapter<ScheduleSuggestionLogUid, String> {
    override fun decode(databaseValue: String) = ScheduleSuggestionLogUid(databaseValue)
    override fun encode(value: ScheduleSuggestionLogUid) = value.uidString
}
