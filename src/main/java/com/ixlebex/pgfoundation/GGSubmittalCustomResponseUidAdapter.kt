/*
 * SQLDelight column adapter for GGSubmittalCustomResponseUid, converting between the wrapper and
 * its raw uidString text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object GGSubmittalCustomResponseUidAdapter: ColumnAdapter<GGSubmittalCustomResponseUid, String> {
    override fun decode(databaseValue: String): GGSubmittalCustomResponseUid {
        // Wraps the stored text directly, since the constructor does no validation.
        return GGSubmittalCustomResponseUid(databaseValue)
    }
    override fun encode(value: GGSubmittalCustomResponseUid): String {
        return value.uidString
    }
}
