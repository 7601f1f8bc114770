/*
 * Lets SQLDelight store a ScheduleSuggestionStatusUid as text, where decode wraps the column
 * string and encode returns uidString unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ScheduleSuggestionStatusUidAdapter : ColumnAdapter<ScheduleSuggestionStatusUid, String> {
    override fun decode(databaseValue: String) = ScheduleSuggestionStatusUid(databaseValue)
    override fun encode(value: ScheduleSuggestionStatusUid) = value.uidString
}
