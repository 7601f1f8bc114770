/*
 * Converts the asset Abilities to and from one TEXT column through the shared PG_JSON
 * configuration; the serializer is taken from the Abilities type, and malformed stored text throws
 * on decode.
 */
package com.ixlebex.pgfoundation.sqldelight.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.Abilities
import kotlinx.serialization.serializer

/**
 * Stores the asset Abilities as one JSON object.
 */
object AssetAbilitiesAdapter : ColumnAdapter<Abilities, String> {
    override fun decode(databaseValue: String): Abilities =
        PG_JSON.decodeFromString(serializer(), databaseValue)

    override fun encode(value: Abilities): String = PG_JSON.encodeToString(serializer(), value)
}
