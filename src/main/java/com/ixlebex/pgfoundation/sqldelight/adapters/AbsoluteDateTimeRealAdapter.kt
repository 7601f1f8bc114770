package com.ixlebex.pgfoundation.sqldelight.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Stores a date-time in a REAL column as seconds since the epoch (AbsoluteDateTime.databaseTime()).
 */
object AbsoluteDateTimeRealAdapter : ColumnAdapter<AbsoluteDateTime, Double> {
    override fun decode(databaseValue: Double): AbsoluteDateTime = AbsoluteDateTime(databaseValue)

    override fun encode(value: AbsoluteDateTime): Double = value.databaseTime()
}
