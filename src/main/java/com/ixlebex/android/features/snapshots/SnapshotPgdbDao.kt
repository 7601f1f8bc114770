/*
 * Provides live, reactive queries over stored Snapshot rows through the BaseDao stream machinery.
 * Both queries keep only rows for the given project and user that are not flagged as deleted, and
 * the sheet query narrows further to one sheet. Results share one ordering, newest user_created_at
 * first, and each query result is turned into a Flowable of lists by flowOfLists.
 */
package com.ixlebex.android.features.snapshots

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.dao.BaseDao
import com.ixlebex.android.dmodel.dao.flowOfLists
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

class SnapshotPgdbDao(
        liveQueryFactory: LiveQueryFactory,
        dummyItem: Snapshot,
        client: Client
) : BaseDao<Snapshot>(liveQueryFactory, dummyItem, client) {

    /**
     * Shared by both queries, so the project and sheet lists sort the same way.
     */
    private val order = BasicOrder.desc("user_created_at")

    /**
     * All three conditions are ANDed; rows from other users or with deleted set are excluded.
     */
    fun fetchProjectSnapshots(projectUid: String, userId: String): Flowable<List<Snapshot>> {
        val query = SqlQuery
                .withWhere(BasicConjunction.and(
                        BasicSelection.`is`("project_uid", projectUid),
                        BasicSelection.`is`("deleted", "0"),
                        BasicSelection.`is`("user_id", userId)))
                .order(order)
        return streamProvider.fetchStreamOnQuery(query).flowOfLists()
    }

    /**
     * Same filter as fetchProjectSnapshots with sheet_uid added, so it returns a subset of that
     * query's rows.
     */
    fun fetchSheetSnapshots(projectUid: String, sheetUid: String, userId: String): Flowable<List<Snapshot>> {
        val query = SqlQuery.withWhere(BasicConjunction.and(
                BasicSelection.`is`("project_uid", projectUid),
                BasicSelection.`is`("deleted", "0"),
                BasicSelection.`is`("sheet_uid", sheetUid),
                BasicSelection.`is`("user_id", userId)))
                .order(order)
        return streamProvider.fetchStreamOnQuery(query).flowOfLists()
    }
}
