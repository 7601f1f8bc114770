/*
 * Maps OperationUid to and from a SQLDelight text column through the constructor and uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object OperationUidAdapter : ColumnAdapter<OperationUid, String> {
    override fun decode(databaseValue: String): OperationUid =
        OperationUid(databaseValue)

    override fun encode(value: OperationUid): String = value.uidString
}
