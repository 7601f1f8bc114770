/*
 * Stores a GGSubmittalWatcher list in a text column as a JSON array. The same PG_JSON instance
 * writes and reads it.
 */
package com.ixlebex.pgfoundation.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

object ListGGSubmittalWatcherAdapter : ColumnAdapter<List<GGSubmittalWatcher>, String> {

    override fun encode(value: List<GGSubmittalWatcher>) =
        PG_JSON.encodeToString(serializer<List<GGSubmittalWatcher>>(), value)

    /**
     * Text that is not a matching JSON array throws instead of decoding.
     */
    override fun decode(databaseValue: String): List<GGSubmittalWatcher> =
        PG_JSON.decodeFromString(serializer<List<GGSubmittalWatcher>>(), databaseValue)
}
