package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Kotlin SQLDelight adapter to convert between [SubmittalReviewResponseUid] and [String] in managed queries.
 */
object SubmittalReviewResponseUidAdapter : ColumnAdapter<SubmittalReviewResponseUid, String> {
    /**
     * Database text is wrapped without checks; encode returns the identical string.
     */
    override fun decode(databaseValue: String): SubmittalReviewResponseUid = SubmittalReviewResponseUid(databaseValue)
    override fun encode(value: SubmittalReviewResponseUid): String = value.uidString
}
