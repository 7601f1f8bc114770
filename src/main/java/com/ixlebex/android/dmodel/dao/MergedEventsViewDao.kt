/*
 * Streams the newest merged events of a project, optionally narrowed to one sheet, as a live list
 * capped at a given size.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.MergedEventsView
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.helpers.EmailConstants
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

class MergedEventsViewDao(
        liveQueryFactory: LiveQueryFactory,
        client: Client,
        dummyItem: MergedEventsView = MergedEventsView.EMPTY)
    : BaseDao<MergedEventsView>(liveQueryFactory, dummyItem, client) {

    /**
     * The limit applies after ordering by created_at descending, so a limit of 50 yields the 50
     * most recent matching events.
     */
    fun fetchByProjectUidAndMaybeSheetUid(projectUid: String,
                                          sheetUid: String?,
                                          limit: Long): Flowable<List<MergedEventsView>> {
        // Events created by the TECH_IXLEBEX_EMAIL account are always excluded, with or without a
        // sheet filter.
        val projectFilterSelection = BasicConjunction.and(
                BasicSelection.`is`("project_uid", projectUid),
                BasicSelection.isNot("created_by_id", EmailConstants.TECH_IXLEBEX_EMAIL)
        )
        // A null or empty sheetUid skips the sheet filter, so events from every sheet of the
        // project are returned. Otherwise a search selection on sheet_uids is added to the project
        // filter.
        val filterSelection = if (!sheetUid.isNullOrEmpty()) BasicConjunction.and(projectFilterSelection,
                BasicSelection.search("sheet_uids", sheetUid)) else projectFilterSelection
        val query = SqlQuery.withWhere(filterSelection)
                .limit(BasicOrder.desc("created_at"), limit)
        // No extra notification URIs are passed here, unlike the membership queries.
        return streamProvider.fetchStreamOnQuery(query).flowOfLists()
    }
}
