/*
 * SQLDelight column adapter that stores an EntitlementUid as its uidString and wraps read text
 * back as given.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

internal object EntitlementUidAdapter: ColumnAdapter<EntitlementUid, String> {
    override fun decode(databaseValue: String): EntitlementUid {
        return EntitlementUid(databaseValue)
    }
    override fun encode(value: EntitlementUid): String {
        return value.uidString
    }
}
