/*
 * Stores a URN as its asDecoded text and rebuilds it with the URN constructor.
 */
package com.ixlebex.pgfoundation.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.URN

object URNAdapter : ColumnAdapter<URN, String> {
    override fun decode(databaseValue: String): URN {
        return URN(databaseValue)
    }

    override fun encode(value: URN): String {
        return value.asDecoded
    }
}
