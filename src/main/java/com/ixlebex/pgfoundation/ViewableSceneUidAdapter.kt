/*
 * Bridges ViewableSceneUid and a String column for SQLDelight: encode returns uidString, and
 * decode passes the text to the constructor.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object ViewableSceneUidAdapter: ColumnAdapter<ViewableSceneUid, String> {
    override fun decode(databaseValue: String): ViewableSceneUid = ViewableSceneUid(databaseValue)

    override fun encode(value: ViewableSceneUid): String = value.uidString
}
