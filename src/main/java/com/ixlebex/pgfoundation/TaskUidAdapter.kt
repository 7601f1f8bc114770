package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Lets SQLDelight read and write TaskUid as plain text, using uidString for encode and the string
 * constructor for decode.
 */
object TaskUidAdapter : ColumnAdapter<TaskUid, String> {
    override fun decode(
        databaseValue: String
    ) = TaskUid(databaseValue)

    override fun encode(
        value: TaskUid
    ): String = value.uidString
}
