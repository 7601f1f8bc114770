/*
 * Converts this identifier to a String column value for SQLDelight and back, using uidString to
 * store and the primary constructor to load.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object SearchReferredItemUidAdapter : ColumnAdapter<SearchReferredItemUid, String> {

    override fun decode(databaseValue: String): SearchReferredItemUid {
        return SearchReferredItemUid(databaseValue)
    }

    override fun encode(value: SearchReferredItemUid): String {
        return value.uidString
    }
}
