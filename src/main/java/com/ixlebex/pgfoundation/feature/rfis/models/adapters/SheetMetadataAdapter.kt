/*
 * Maps a SheetMetadata value to a JSON string in one text column and back, using PG_JSON for both
 * directions so the two stay symmetric.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.models.rfi.SheetMetadata
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

object SheetMetadataAdapter: ColumnAdapter<SheetMetadata, String> {

    /**
     * Invalid or mismatched stored JSON throws a SerializationException here.
     */
    override fun decode(databaseValue: String): SheetMetadata =
        PG_JSON.decodeFromString(serializer<SheetMetadata>(), databaseValue)

    override fun encode(value: SheetMetadata): String =
        PG_JSON.encodeToString(serializer<SheetMetadata>(), value)
}
