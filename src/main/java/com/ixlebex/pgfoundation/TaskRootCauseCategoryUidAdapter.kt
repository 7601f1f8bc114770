package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Converts TaskRootCauseCategoryUid to and from a SQLDelight text column using uidString, with no
 * reformatting either way.
 */
object TaskRootCauseCategoryUidAdapter : ColumnAdapter<TaskRootCauseCategoryUid, String> {
    override fun decode(
        databaseValue: String
    ) = TaskRootCauseCategoryUid(databaseValue)

    override fun encode(
        value: TaskRootCauseCategoryUid
    ): String = value.uidString
}
