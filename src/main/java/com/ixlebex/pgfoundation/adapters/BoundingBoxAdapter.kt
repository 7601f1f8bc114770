/*
 * Keeps a BoundingBox in a byte column as the UTF-8 text of its float list, and parses that text
 * back as a JSON float array.
 */
package com.ixlebex.pgfoundation.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

object BoundingBoxAdapter : ColumnAdapter<BoundingBox, ByteArray> {
    override fun encode(value: BoundingBox): ByteArray {
        // List toString gives text such as [1.0, 2.5], which decode reads as JSON.
        return value.toList().toString().encodeToByteArray()
    }

    override fun decode(databaseValue: ByteArray): BoundingBox {
        return PG_JSON
            .decodeFromString(ListSerializer(serializer<Float>()), databaseValue.decodeToString())
            .let { BoundingBox.fromList(it) }
    }
}
