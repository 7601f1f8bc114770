/*
 * Keeps a list of PermittedAttributes in one text column as a JSON array, with PG_JSON used on
 * both sides so reads mirror writes.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.models.rfi.PermittedAttributes
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

object PermittedAttributesAdapter : ColumnAdapter<List<PermittedAttributes>, String> {

    override fun decode(databaseValue: String): List<PermittedAttributes> =
        PG_JSON.decodeFromString(serializer<List<PermittedAttributes>>(), databaseValue)

    /**
     * An empty list encodes to "[]", which decode turns back into an empty list.
     */
    override fun encode(value: List<PermittedAttributes>): String =
        PG_JSON.encodeToString(serializer<List<PermittedAttributes>>(), value)
}
