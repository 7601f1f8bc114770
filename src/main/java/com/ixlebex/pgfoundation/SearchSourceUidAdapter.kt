/*
 * Lets SQLDelight store this identifier in a String column, saving uidString as-is and rebuilding
 * the type from the stored text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object SearchSourceUidAdapter : ColumnAdapter<SearchSourceUid, String> {

    override fun decode(databaseValue: String): SearchSourceUid {
        return SearchSourceUid(databaseValue)
    }

    override fun encode(value: SearchSourceUid): String {
        return value.uidString
    }
}
