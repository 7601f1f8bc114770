/*
 * Keeps a list of schedule permitted actions in a single text column as a JSON array of strings.
 * Each list element is mapped on its own by a shared enum adapter, and PG_JSON handles only the
 * outer list of plain strings.
 */
package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.SchedulePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

public object SchedulePermittedActionsAdapter : ColumnAdapter<List<DbEnum<SchedulePermittedActions>>, String> {
    /**
     * A single instance reused for every element, so decode and encode map values the same way.
     */
    private val dbEnumAdapter = DbEnumSerialNameColumnAdapter(serializer<SchedulePermittedActions>())

    override fun decode(databaseValue: String): List<DbEnum<SchedulePermittedActions>> {
        // A value such as `["x"]` parses to one string, which the map step turns into a
        // one-element list; malformed JSON throws here.
        return PG_JSON.decodeFromString(
            ListSerializer(serializer<String>()),
            databaseValue
        ).map { dbEnumAdapter.decode(it) }
    }

    override fun encode(value: List<DbEnum<SchedulePermittedActions>>): String =
        PG_JSON.encodeToString(
            ListSerializer(serializer<String>()),
            value.map { dbEnumAdapter.encode(it) }
        )
}
