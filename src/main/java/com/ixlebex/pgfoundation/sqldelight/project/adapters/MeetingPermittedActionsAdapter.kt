/*
 * Stores a list of meeting permitted actions in one text column as a JSON array of strings.
 * Decoding parses the array with PG_JSON and then turns each string into an enum wrapper through a
 * per-element adapter, and encoding runs the same two steps in reverse, so element order is kept
 * both ways.
 */
package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

public object MeetingPermittedActionsAdapter : ColumnAdapter<List<DbEnum<MeetingPermittedActions>>, String> {
    /**
     * Created once with the enum's serializer and shared by decode and encode, so both directions
     * map the same way.
     */
    private val dbEnumAdapter = DbEnumSerialNameColumnAdapter(serializer<MeetingPermittedActions>())

    override fun decode(databaseValue: String): List<DbEnum<MeetingPermittedActions>> {
        // For example, `["a","b"]` gives two elements in that order and `[]` gives an empty list;
        // text that is not a JSON array of strings throws here, before any element is mapped.
        return PG_JSON.decodeFromString(ListSerializer(serializer<String>()), databaseValue)
            .map { dbEnumAdapter.decode(it) }
    }

    override fun encode(value: List<DbEnum<MeetingPermittedActions>>): String {
        return PG_JSON.encodeToString(
            ListSerializer(serializer<String>()),
            value.map { dbEnumAdapter.encode(it) }
        )
    }
}
