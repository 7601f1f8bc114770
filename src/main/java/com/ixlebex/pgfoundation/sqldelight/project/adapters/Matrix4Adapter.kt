package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

/**
 * Stores a 3D transform as JSON text through Matrix4's own serializer.
 */
object Matrix4Adapter : ColumnAdapter<Matrix4, String> {
    override fun decode(databaseValue: String): Matrix4 =
        PG_JSON.decodeFromString(serializer(), databaseValue)

    override fun encode(value: Matrix4): String = PG_JSON.encodeToString(serializer(), value)
}
