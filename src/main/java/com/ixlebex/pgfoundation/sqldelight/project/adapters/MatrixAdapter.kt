package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

/**
 * Stores a 2D transform as JSON text through Matrix's own serializer.
 */
object MatrixAdapter : ColumnAdapter<Matrix, String> {
    override fun decode(databaseValue: String): Matrix =
        PG_JSON.decodeFromString(serializer(), databaseValue)

    override fun encode(value: Matrix): String = PG_JSON.encodeToString(serializer(), value)
}
