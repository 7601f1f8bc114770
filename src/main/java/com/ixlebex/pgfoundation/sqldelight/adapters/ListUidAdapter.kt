package com.ixlebex.pgfoundation.sqldelight.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.KSerializer

/**
 * Stores a list of uids as one JSON array through the given list serializer.
 */
class ListUidAdapter<T>(private val serializer: KSerializer<List<T>>) : ColumnAdapter<List<T>, String> {
    override fun decode(databaseValue: String): List<T> =
        PG_JSON.decodeFromString(serializer, databaseValue)

    override fun encode(value: List<T>): String = PG_JSON.encodeToString(serializer, value)
}
