/*
 * Maps a single Location to and from a JSON object string in one text column, using PG_JSON for
 * both directions.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.rfi.Location
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

object LocationAdapter : ColumnAdapter<Location, String> {

    /**
     * Throws a SerializationException when the stored text is not valid Location JSON.
     */
    override fun decode(databaseValue: String): Location =
        PG_JSON.decodeFromString(serializer<Location>(), databaseValue)

    override fun encode(value: Location): String =
        PG_JSON.encodeToString(serializer<Location>(), value)
}
