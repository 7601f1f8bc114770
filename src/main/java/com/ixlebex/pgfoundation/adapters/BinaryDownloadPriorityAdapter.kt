/*
 * Stores a BinaryDownloadPriority in a SQLDelight Long column as its value, and reads it back
 * through the uniquePriorities lookup.
 */
package com.ixlebex.pgfoundation.adapters

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority

object BinaryDownloadPriorityAdapter : ColumnAdapter<BinaryDownloadPriority, Long> {
    override fun decode(databaseValue: Long): BinaryDownloadPriority {
        // A stored number with no match decodes to DEFAULT rather than failing.
        return BinaryDownloadPriority.uniquePriorities[databaseValue] ?: BinaryDownloadPriority.DEFAULT
    }

    override fun encode(value: BinaryDownloadPriority): Long {
        return value.value
    }
}
