/*
 * Converts permitted-action lists to and from a text column in two steps: each DbEnum passes
 * through DbEnumSerialNameColumnAdapter to a string, and the resulting string list is encoded with
 * PG_JSON.
 */
package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.domain.utility.DbEnumSerialNameColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

/**
 * Stores the list as a JSON array of strings, one entry per element in list order, as
 * MeetingPermittedActionsAdapter does for meetings.
 */
public object CorrespondencePermittedActionsAdapter :
    ColumnAdapter<List<DbEnum<CorrespondencePermittedActions>>, String> {
    /**
     * Created once for the object and shared by decode and encode.
     */
    private val dbEnumAdapter =
        DbEnumSerialNameColumnAdapter(serializer<CorrespondencePermittedActions>())

    /**
     * Keeps the stored order; text that is not a JSON array of strings makes PG_JSON throw before
     * any element is mapped.
     */
    override fun decode(databaseValue: String): List<DbEnum<CorrespondencePermittedActions>> {
        return PG_JSON.decodeFromString(ListSerializer(serializer<String>()), databaseValue)
            .map { dbEnumAdapter.decode(it) }
    }

    override fun encode(value: List<DbEnum<CorrespondencePermittedActions>>): String {
        return PG_JSON.encodeToString(
            ListSerializer(serializer<String>()),
            value.map { dbEnumAdapter.encode(it) }
        )
    }
}
