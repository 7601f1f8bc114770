/*
 * Public SQLDelight adapter; the column holds the same text that toString and uidString return for
 * the id.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ViewableViewportUidAdapter: ColumnAdapter<ViewableViewportUid, String> {
    override fun decode(databaseValue: String): ViewableViewportUid = ViewableViewportUid(databaseValue)

    override fun encode(value: ViewableViewportUid): String = value.uidString
}
