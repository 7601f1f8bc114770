package com.ixlebex.pgfoundation.sqldelight.project.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.av2foundation.geometry.Matrix
import java.nio.ByteBuffer

/**
 * Stores a transform in its BLOB column as its values (Matrix.toList() order), four bytes per Float.
 */
object MatrixAdapter : ColumnAdapter<Matrix, ByteArray> {
    override fun decode(databaseValue: ByteArray): Matrix {
        val buffer = ByteBuffer.wrap(databaseValue)
        return Matrix.fromList(List(databaseValue.size / Float.SIZE_BYTES) { buffer.float })
    }

    override fun encode(value: Matrix): ByteArray {
        val values = value.toList()
        val buffer = ByteBuffer.allocate(values.size * Float.SIZE_BYTES)
        values.forEach { buffer.putFloat(it) }
        return buffer.array()
    }
}
