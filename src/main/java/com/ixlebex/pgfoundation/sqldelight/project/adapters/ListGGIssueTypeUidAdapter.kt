package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

/**
 * Stores the issue type uids of a category as one JSON array of uid strings.
 */
object ListGGIssueTypeUidAdapter : ColumnAdapter<List<GGIssueTypeUid>, String> {
    override fun decode(databaseValue: String): List<GGIssueTypeUid> =
        PG_JSON.decodeFromString(serializer<List<GGIssueTypeUid>>(), databaseValue)

    override fun encode(value: List<GGIssueTypeUid>): String =
        PG_JSON.encodeToString(serializer<List<GGIssueTypeUid>>(), value)
}
