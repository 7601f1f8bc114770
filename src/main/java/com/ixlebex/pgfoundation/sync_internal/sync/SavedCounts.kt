package com.ixlebex.pgfoundation.sync_internal.sync

/**
 * Count of saved records in [ResponseSaver]. Used for tracking saved records between multiple
 * save calls.
 *
 * @property newOrUpdatedCount Count of inserted and updated records.
 * @property deletedCount Count of deleted records.
 * @property overwrite Boolean indicating whether this sync should be an overwrite.  Defaults to false.
 */
data class SavedCounts(
    val newOrUpdatedCount: Int = 0,
    val deletedCount: Int = 0,
    val overwrite: Boolean = false
) {
    /**
     * Sums both counts and ORs overwrite, so one overwriting save marks the whole total. For
     * example, (2, 1, false) plus (3, 0, true) gives (5, 1, true).
     */
    fun add(savedCounts: SavedCounts): SavedCounts {
        return SavedCounts(
            newOrUpdatedCount + savedCounts.newOrUpdatedCount,
            deletedCount + savedCounts.deletedCount,
            overwrite || savedCounts.overwrite
        )
    }
}
