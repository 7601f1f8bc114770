package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

/**
 * Stores the root cause uids of a category as one JSON array of uid strings.
 */
object ListGGRootCauseUidAdapter : ColumnAdapter<List<GGRootCauseUid>, String> {
    override fun decode(databaseValue: String): List<GGRootCauseUid> =
        PG_JSON.decodeFromString(serializer<List<GGRootCauseUid>>(), databaseValue)

    override fun encode(value: List<GGRootCauseUid>): String =
        PG_JSON.encodeToString(serializer<List<GGRootCauseUid>>(), value)
}
