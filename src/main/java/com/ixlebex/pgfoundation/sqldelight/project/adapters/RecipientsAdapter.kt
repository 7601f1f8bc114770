/*
 * Converts a Recipients value to and from a JSON text column with PG_JSON, with the serializer
 * inferred from each method's declared type.
 */
package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.correspondence.Recipients
import kotlinx.serialization.serializer

object RecipientsAdapter : ColumnAdapter<Recipients, String> {
    override fun decode(databaseValue: String): Recipients {
        // Text that does not parse as Recipients makes decodeFromString throw instead of returning
        // a value.
        return PG_JSON.decodeFromString(serializer(), databaseValue)
    }

    override fun encode(value: Recipients): String {
        return PG_JSON.encodeToString(serializer(), value)
    }
}
