/*
 * Public SQLDelight adapter that stores a ViewableManifestUid as its string and wraps the column
 * text back into one.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ViewableManifestUidAdapter: ColumnAdapter<ViewableManifestUid, String> {
    override fun decode(databaseValue: String): ViewableManifestUid = ViewableManifestUid(databaseValue)

    override fun encode(value: ViewableManifestUid): String = value.uidString
}
