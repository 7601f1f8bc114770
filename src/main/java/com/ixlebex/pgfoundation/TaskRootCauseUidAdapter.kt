package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Maps TaskRootCauseUid to a SQLDelight text column: encode returns uidString, and decode wraps
 * the stored text unchanged.
 */
object TaskRootCauseUidAdapter : ColumnAdapter<TaskRootCauseUid, String> {
    override fun decode(
        databaseValue: String
    ) = TaskRootCauseUid(databaseValue)

    override fun encode(
        value: TaskRootCauseUid
    ): String = value.uidString
}
