/*
 * Records when each sheet was viewed, using the generated recent-activity sheet queries.
 * markViewed stamps the sheet with the time provider's value and hands it to upsert, which
 * converts it to the query row type. mostRecent and listModels wrap their queries in ListQuery,
 * building each row into a RecentlyViewedSheetModel through its constructor.
 */
package com.ixlebex.pgfoundation.repositories.recentactivity

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.sheets.project.recentactivity.RecentLocalActivitySheetQueries
import com.ixlebex.pgfoundation.models.extensions.toRecentLocalActivitySheet
import com.ixlebex.pgfoundation.models.recentactivity.RecentlyViewedSheetModel
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

/**
 * The time provider defaults to the current clock; passing a fixed lambda makes markViewed's
 * timestamp predictable.
 */
class RecentlyViewedSheetModelRepositoryImpl(
    projectUid: ProjectUid,
    private val queries: RecentLocalActivitySheetQueries,
    private val currentDateTimeProvider: () -> AbsoluteDateTime = { AbsoluteDateTime.now() }
) : ProjectScopedRepository<RecentlyViewedSheetModel>(projectUid), RecentlyViewedSheetModelRepository {
    // The queries object doubles as the transacter, so transactions run through the same generated
    // queries.
    override val transacter: Transacter = queries

    override fun mostRecent(): ListQuery<RecentlyViewedSheetModel> {
        return ListQuery(
            queries.mostRecent(::RecentlyViewedSheetModel)
        )
    }

    override fun markViewed(uid: SheetUid): RecentlyViewedSheetModel {
        val item = RecentlyViewedSheetModel(
            uid,
            currentDateTimeProvider()
        )

        upsert(item)

        // The caller gets back exactly the item that was written, timestamp included.
        return item
    }

    override fun upsert(item: RecentlyViewedSheetModel) {
        queries.upsert(item.toRecentLocalActivitySheet())
    }

    override fun listModels(): ListQuery<RecentlyViewedSheetModel> =
        ListQuery(queries.selectAll(::RecentlyViewedSheetModel))

    override fun removeSheet(uid: SheetUid) {
        queries.removeSheet(uid)
    }
}
