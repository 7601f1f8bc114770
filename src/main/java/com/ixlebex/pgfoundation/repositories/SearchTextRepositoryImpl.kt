/*
 * Puts SearchTextRepository on top of one project's SearchTextQueries, passing cleanup and row-id
 * indexing straight to it. Deletion by source is split into chunks within a single transaction.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.domain.interfaces.ProjectScoped
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SearchSourceUid
import com.ixlebex.pgfoundation.feature.sheets.project.SearchTextQueries
import com.ixlebex.pgfoundation.sqldelight.SQLITE_MAX_VARIABLE_NUMBER

/**
 * SearchTextRepository over SearchTextQueries of one project database.
 */
class SearchTextRepositoryImpl(
    override val projectUid: ProjectUid,
    private val searchTextQueries: SearchTextQueries
) : SearchTextRepository, ProjectScoped {

    private val transacter: Transacter get() = searchTextQueries

    override fun cleanupSheetTexts() {
        searchTextQueries.cleanupAllSheetTexts()
    }

    // Chunked so each DELETE stays within SQLite's bound-variable limit.
    override fun deleteForSourceUids(sourceUids: Collection<SearchSourceUid>) {
        // One transaction holds every chunk, so a failing chunk rolls back the earlier ones. An
        // empty collection runs no delete.
        transacter.transaction {
            // The uids are turned into their uidString text before chunking, since
            // deleteBySourceUid takes strings.
            sourceUids.map { it.uidString }
                .chunked(SQLITE_MAX_VARIABLE_NUMBER)
                .forEach { searchTextQueries.deleteBySourceUid(it) }
        }
    }

    /**
     * Only rows with a row id strictly greater than rowId are indexed.
     */
    override fun insertSheetTextsAfterRowId(rowId: Long) {
        searchTextQueries.insertSheetTextsAfterRowId(rowId)
    }
}
