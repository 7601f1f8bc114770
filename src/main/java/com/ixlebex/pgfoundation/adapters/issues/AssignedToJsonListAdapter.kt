/*
 * Stores an AssignedToJson list in a text column as a JSON array. It is encoded and decoded with
 * the shared PG_JSON configuration.
 */
package com.ixlebex.pgfoundation.adapters.issues

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.issues.AssignedToJson
import kotlinx.serialization.serializer

object AssignedToJsonListAdapter : ColumnAdapter<List<AssignedToJson>, String> {

    override fun encode(value: List<AssignedToJson>) = PG_JSON.encodeToString(serializer<List<AssignedToJson>>(), value)

    /**
     * An empty list is stored as []. Invalid JSON throws here.
     */
    override fun decode(databaseValue: String): List<AssignedToJson> =
        PG_JSON.decodeFromString(serializer<List<AssignedToJson>>(), databaseValue)
}
