/*
 * Builds one grouped SQL query over history set item views for a project and streams its result as
 * lists through the inherited stream provider.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.HistorySetItemView
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.Utils
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

class HistorySetItemViewDao(liveQueryFactory: LiveQueryFactory, client: Client)
    : BaseDao<HistorySetItemView>(liveQueryFactory, HistorySetItemView.EMPTY, client) {

    fun fetchByMaxVersionDateAndOrderedBySortName(projectUid: String): Flowable<List<HistorySetItemView>> {
        // Rows are grouped by history_set_uid, a MAX(version_date) column is appended to the
        // view's own columns, and groups are sorted ascending by history_sort_name.
        val query = SqlQuery.withWhere(BasicSelection.`is`("project_uid", projectUid))
                .projectionFromColumns(*Utils.concatArrays(HistorySetItemView.COLUMNS, arrayOf(String.format("MAX(%s)", "version_date"))))
                .groupBy("history_set_uid").order(BasicOrder.asc("history_sort_name"))
        return streamProvider.fetchStreamOnQuery(query).flowOfLists()
    }
}
