/*
 * Stores a CustomFieldJson list in a text column as a JSON array, written and parsed by the same
 * PG_JSON instance.
 */
package com.ixlebex.pgfoundation.adapters.issues

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.issues.CustomFieldJson
import kotlinx.serialization.serializer

object CustomFieldJsonListAdapter : ColumnAdapter<List<CustomFieldJson>, String> {

    override fun encode(value: List<CustomFieldJson>) =
        PG_JSON.encodeToString(serializer<List<CustomFieldJson>>(), value)

    /**
     * A stored empty string is not valid JSON and throws here. An empty array [] decodes to an
     * empty list.
     */
    override fun decode(databaseValue: String): List<CustomFieldJson> =
        PG_JSON.decodeFromString(serializer<List<CustomFieldJson>>(), databaseValue)
}
