/*
 * Turns a list of RfiPermittedStatusesDetails into a JSON array string for a text column and
 * parses it back, both through the shared PG_JSON configuration.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

object PermittedStatusesV3Adapter : ColumnAdapter<List<RfiPermittedStatusesDetails>, String> {

    /**
     * JSON whose elements do not match the RfiPermittedStatusesDetails shape throws a
     * SerializationException during the read.
     */
    override fun decode(databaseValue: String): List<RfiPermittedStatusesDetails> {
        return PG_JSON.decodeFromString(serializer<List<RfiPermittedStatusesDetails>>(), databaseValue)
    }

    override fun encode(value: List<RfiPermittedStatusesDetails>): String {
        return PG_JSON.encodeToString(serializer<List<RfiPermittedStatusesDetails>>(), value)
    }
}
