/*
 * Lets SQLDelight persist an OxygenUid as a text column holding its uidString and restore it on
 * read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object OxygenUidAdapter : ColumnAdapter<OxygenUid, String> {
    override fun decode(databaseValue: String): OxygenUid =
        OxygenUid(databaseValue)

    override fun encode(value: OxygenUid): String = value.uidString
}
