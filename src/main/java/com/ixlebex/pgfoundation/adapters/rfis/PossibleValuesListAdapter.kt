/*
 * Stores a list of RFI custom attribute values in one text column as JSON, using the shared
 * PG_JSON settings in both directions.
 */
package com.ixlebex.pgfoundation.adapters.rfis

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.rfi.RfiCustomAttributeValue
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

object PossibleValuesListAdapter : ColumnAdapter<List<RfiCustomAttributeValue>, String> {
    override fun decode(databaseValue: String): List<RfiCustomAttributeValue> {
        // Malformed JSON, or JSON that does not match the list shape, makes decode throw a
        // serialization exception instead of returning a partial list.
        return PG_JSON.decodeFromString(serializer<List<RfiCustomAttributeValue>>(), databaseValue)
    }

    override fun encode(value: List<RfiCustomAttributeValue>): String {
        return PG_JSON.encodeToString(serializer<List<RfiCustomAttributeValue>>(), value)
    }
}
