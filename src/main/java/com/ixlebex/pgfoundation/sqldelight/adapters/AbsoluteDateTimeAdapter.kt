package com.ixlebex.pgfoundation.sqldelight.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Stores a date-time as TEXT in the form AbsoluteDateTime.databaseString() prints (UTC, three
 * fractional digits, trailing Z).
 */
object AbsoluteDateTimeAdapter : ColumnAdapter<AbsoluteDateTime, String> {
    override fun decode(databaseValue: String): AbsoluteDateTime = AbsoluteDateTime(databaseValue)

    override fun encode(value: AbsoluteDateTime): String = value.databaseString()
}
