package com.ixlebex.pgfoundation.sqldelight.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Stores a date without time as TEXT in YYYY-MM-DD form.
 */
object RelativeDateAdapter : ColumnAdapter<RelativeDate, String> {
    override fun decode(databaseValue: String): RelativeDate = RelativeDate(databaseValue)

    override fun encode(value: RelativeDate): String = value.databaseString()
}
