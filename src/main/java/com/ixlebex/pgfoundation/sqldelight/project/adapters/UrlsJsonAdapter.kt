/*
 * Moves a UrlsJson value to and from a JSON text column through PG_JSON, with the serializer
 * inferred from the declared types.
 */
package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.UrlsJson
import kotlinx.serialization.serializer

object UrlsJsonAdapter : ColumnAdapter<UrlsJson, String> {
    override fun decode(databaseValue: String): UrlsJson =
        PG_JSON.decodeFromString(serializer(), databaseValue)

    override fun encode(value: UrlsJson): String =
        PG_JSON.encodeToString(serializer(), value)
}
