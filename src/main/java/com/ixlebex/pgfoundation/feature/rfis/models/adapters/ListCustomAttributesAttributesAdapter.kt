/*
 * Stores a list of CustomAttribute in one text column as a JSON array, encoded and decoded with
 * the shared PG_JSON instance.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

object ListCustomAttributesAttributesAdapter : ColumnAdapter<List<CustomAttribute>, String> {

    /**
     * Malformed stored JSON makes decodeFromString throw a SerializationException rather than
     * return an empty list.
     */
    override fun decode(databaseValue: String): List<CustomAttribute> =
        PG_JSON.decodeFromString(serializer<List<CustomAttribute>>(), databaseValue)

    override fun encode(value: List<CustomAttribute>): String =
        PG_JSON.encodeToString(serializer<List<CustomAttribute>>(), value)
}
