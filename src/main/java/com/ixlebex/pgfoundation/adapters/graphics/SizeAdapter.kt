/*
 * Stores a Size as comma-separated width and height text, such as 12.5,40.0, and splits it back
 * into floats.
 */
package com.ixlebex.pgfoundation.adapters.graphics

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.graphics.Size

object SizeAdapter : ColumnAdapter<Size, String> {
    override fun decode(databaseValue: String): Size {
        val list = databaseValue.split(",").map { it.toFloat() }
        // Width comes first, matching encode.
        return Size(list[0], list[1])
    }

    override fun encode(value: Size): String {
        return "${value.width},${value.height}"
    }
}
