package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Kotlin SQLDelight adapter to convert between [SubmittalFileGroupUid] and [String] in managed queries.
 */
object SubmittalFileGroupUidAdapter : ColumnAdapter<SubmittalFileGroupUid, String> {
    /**
     * Stored text is wrapped unchanged, and encode writes back the identical string.
     */
    override fun decode(databaseValue: String): SubmittalFileGroupUid = SubmittalFileGroupUid(databaseValue)
    override fun encode(value: SubmittalFileGroupUid): String = value.uidString
}
