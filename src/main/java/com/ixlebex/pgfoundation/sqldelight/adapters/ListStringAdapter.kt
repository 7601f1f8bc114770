/*
 * Converts a list of strings to and from one TEXT column through PG_JSON.
 */
package com.ixlebex.pgfoundation.sqldelight.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

/**
 * Stores the whole list as one JSON array of strings.
 */
object ListStringAdapter : ColumnAdapter<List<String>, String> {
    /**
     * An empty list round-trips as an empty JSON array, and text that is not valid JSON throws a
     * SerializationException.
     */
    override fun decode(databaseValue: String): List<String> =
        PG_JSON.decodeFromString(serializer<List<String>>(), databaseValue)

    override fun encode(value: List<String>): String =
        PG_JSON.encodeToString(serializer<List<String>>(), value)
}
