package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Kotlin SQLDelight adapter to convert between [SubmittalReviewUid] and [String] in managed queries.
 */
object SubmittalReviewUidAdapter : ColumnAdapter<SubmittalReviewUid, String> {
    /**
     * Stored text is wrapped unchanged; encode writes back that same string.
     */
    override fun decode(databaseValue: String): SubmittalReviewUid = SubmittalReviewUid(databaseValue)
    override fun encode(value: SubmittalReviewUid): String = value.uidString
}
