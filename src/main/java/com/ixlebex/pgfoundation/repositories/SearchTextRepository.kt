package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.SearchSourceUid

/**
 * Full-text search rows built from synced content (sheet texts).
 */
interface SearchTextRepository {
    /** Removes every sheet-text search row. */
    fun cleanupSheetTexts()

    /** Removes the search rows of the given sources. */
    fun deleteForSourceUids(sourceUids: Collection<SearchSourceUid>)

    /** Indexes the sheet texts whose row id is greater than [rowId]. */
    fun insertSheetTextsAfterRowId(rowId: Long)
}
