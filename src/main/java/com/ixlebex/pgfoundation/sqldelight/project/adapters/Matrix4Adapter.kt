package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.av2foundation.geometry.Matrix4
import java.nio.ByteBuffer

/**
 * Stores a transform in its BLOB column as its values (Matrix4.toList() order), four bytes per Float.
 */
object Matrix4Adapter : ColumnAdapter<Matrix4, ByteArray> {
    override fun decode(databaseValue: ByteArray): Matrix4 {
        val buffer = ByteBuffer.wrap(databaseValue)
        return Matrix4.fromList(List(databaseValue.size / Float.SIZE_BYTES) { buffer.float })
    }

    override fun encode(value: Matrix4): ByteArray {
        val values = value.toList()
        val buffer = ByteBuffer.allocate(values.size * Float.SIZE_BYTES)
        values.forEach { buffer.putFloat(it) }
        return buffer.array()
    }
}
