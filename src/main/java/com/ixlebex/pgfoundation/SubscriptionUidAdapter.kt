/*
 * Stores a SubscriptionUid in a SQLDelight text column by writing uidString and wrapping the
 * stored text back unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object SubscriptionUidAdapter : ColumnAdapter<SubscriptionUid, String> {
    override fun decode(
        databaseValue: String
    ) = SubscriptionUid(databaseValue)

    override fun encode(
        value: SubscriptionUid
    ): String = value.uidString
}
