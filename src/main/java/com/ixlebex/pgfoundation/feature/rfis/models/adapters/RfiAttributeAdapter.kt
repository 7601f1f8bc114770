/*
 * Stores a list of RfiAttribute in a text column as a JSON array through PG_JSON, with each
 * element handled by the RfiAttribute serializer.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

object RfiAttributeAdapter : ColumnAdapter<List<RfiAttribute>, String> {

    override fun decode(databaseValue: String): List<RfiAttribute> =
        PG_JSON.decodeFromString(serializer<List<RfiAttribute>>(), databaseValue)

    /**
     * Element order is kept, so decode returns the list in the order it was written.
     */
    override fun encode(value: List<RfiAttribute>): String =
        PG_JSON.encodeToString(serializer<List<RfiAttribute>>(), value)
}
