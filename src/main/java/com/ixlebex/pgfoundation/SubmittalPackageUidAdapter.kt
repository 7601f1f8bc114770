package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Kotlin SQLDelight adapter to convert between [SubmittalPackageUid] and [String] in managed queries.
 */
object SubmittalPackageUidAdapter : ColumnAdapter<SubmittalPackageUid, String> {
    /**
     * Stored text is wrapped unchanged, and encode writes back that same string.
     */
    override fun decode(databaseValue: String): SubmittalPackageUid = SubmittalPackageUid(databaseValue)
    override fun encode(value: SubmittalPackageUid): String = value.uidString
}
