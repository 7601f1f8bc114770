/*
 * Stores recent sheet search texts for one project through generated search queries, stamping each
 * entry with the time from an injectable clock. markUsed builds a model with the current time and
 * passes it to upsert, which converts it to a query row. mostRecentSearches and listModels wrap
 * query results in ListQuery, mapping each row back through the model constructor.
 */
package com.ixlebex.pgfoundation.repositories.recentactivity

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetSearchQueries
import com.ixlebex.pgfoundation.models.extensions.toRecentLocalActivitySheetSearch
import com.ixlebex.pgfoundation.models.recentactivity.RecentlyUsedSheetSearchModel
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class RecentlyUsedSheetSearchModelRepositoryImpl(
    projectUid: ProjectUid,
    private val queries: RecentLocalActivitySheetSearchQueries,
    private val currentDateTimeProvider: () -> AbsoluteDateTime = { AbsoluteDateTime.now() }
) : RecentlyUsedSheetSearchModelRepository, ProjectScopedRepository<RecentlyUsedSheetSearchModel>(projectUid) {

    // The queries object is itself the Transacter the base repository uses.
    override val transacter: Transacter = queries

    override fun mostRecentSearches(): ListQuery<RecentlyUsedSheetSearchModel> {
        return ListQuery(queries.mostRecent(::RecentlyUsedSheetSearchModel))
    }

    override fun markUsed(searchText: String): RecentlyUsedSheetSearchModel {
        val model = RecentlyUsedSheetSearchModel(
            searchedText = searchText,
            lastUsedOn = currentDateTimeProvider()
        )

        // Writes through upsert, so searching the same text again replaces its time rather than
        // adding a second entry.
        upsert(model)

        return model
    }

    override fun upsert(item: RecentlyUsedSheetSearchModel) {
        queries.upsert(item.toRecentLocalActivitySheetSearch())
    }

    override fun listModels(): ListQuery<RecentlyUsedSheetSearchModel> {
        return ListQuery(queries.selectAll(::RecentlyUsedSheetSearchModel))
    }
}
