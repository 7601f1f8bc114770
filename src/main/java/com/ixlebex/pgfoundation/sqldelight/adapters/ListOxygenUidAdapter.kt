/*
 * Converts a list of OxygenUid values to and from one TEXT column through PG_JSON.
 */
package com.ixlebex.pgfoundation.sqldelight.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

/**
 * Stores the OxygenUid list as one JSON array of uid strings.
 */
object ListOxygenUidAdapter : ColumnAdapter<List<OxygenUid>, String> {
    /**
     * The explicit List<OxygenUid> serializer fixes the element type on both sides, so encode and
     * decode agree.
     */
    override fun decode(databaseValue: String): List<OxygenUid> =
        PG_JSON.decodeFromString(serializer<List<OxygenUid>>(), databaseValue)

    override fun encode(value: List<OxygenUid>): String =
        PG_JSON.encodeToString(serializer<List<OxygenUid>>(), value)
}
