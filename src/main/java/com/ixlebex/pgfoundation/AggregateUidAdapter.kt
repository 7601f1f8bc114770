/*
 * Lets SQLDelight keep AggregateUid in a String column, converting through its uid string both
 * ways.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object AggregateUidAdapter : ColumnAdapter<AggregateUid, String> {
    override fun decode(databaseValue: String): AggregateUid = AggregateUid(databaseValue)

    override fun encode(value: AggregateUid): String = value.uidString
}
