/*
 * Stores a string list in one text column, joined with commas.
 */
package com.ixlebex.pgfoundation.adapters

import app.cash.sqldelight.ColumnAdapter

object ListGGSubmittalBallInCourtAdapter : ColumnAdapter<List<String>, String> {

    override fun encode(value: List<String>) = value.joinToString(",")

    override fun decode(databaseValue: String): List<String> {
        // Without this check an empty column would decode to a single empty string, because split
        // on "" returns [""].
        return if (databaseValue.isEmpty()) {
            emptyList()
        } else {
            databaseValue.split(",")
        }
    }
}
