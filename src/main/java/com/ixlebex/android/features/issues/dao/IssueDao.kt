/*
 * Builds live queries over a project's issues: one streams its issues, the other streams the
 * distinct locations of issues that have a room, optionally narrowed by search text.
 */
package com.ixlebex.android.features.issues.dao

import android.text.TextUtils
import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.dao.BaseDao
import com.ixlebex.android.dmodel.dao.flowOfLists
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.features.issues.dmodel.Issue
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import io.reactivex.Flowable

class IssueDao(queryFactory: LiveQueryFactory, client: Client) : BaseDao<Issue>(queryFactory, Issue.EMPTY, client) {
    fun fetchByProjectUid(projectUid: String): Flowable<List<Issue>> =
        streamProvider.fetchStreamOnSelection(selection = BasicSelection.`is`("project_uid", projectUid)).flowOfLists()

    /**
     * TextUtils.isEmpty is true for null and for an empty string, so either reads every project
     * issue with a non-empty room; any other text adds a room search, joined by AND.
     */
    fun fetchDistinctLocations(projectUid: String, searchQuery: CharSequence?): Flowable<List<String>> {
        var conjunction = BasicConjunction.and(
                BasicSelection.`is`("project_uid", projectUid),
                BasicSelection.isNot("room", "")
        )
        // Narrow the locations down to the search text when one is given
        if (!TextUtils.isEmpty(searchQuery)) {
            conjunction = BasicConjunction.and(BasicSelection.search("room", searchQuery.toString()), conjunction)
        }
        // distinct keeps each location's first occurrence, so duplicates from several issues
        // collapse while the list keeps the room ordering.
        return streamProvider.fetchStreamOnQuery(
                query = SqlQuery
                        .withWhere(conjunction)
                        .order(BasicOrder.ascCollateNocase("room"))
        ).flowOfLists()
            .map { issues -> issues.map { it.location }.distinct() }
    }
}
