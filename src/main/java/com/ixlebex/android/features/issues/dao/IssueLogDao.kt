/*
 * Streams issue log views selected either by an IssueListFilter or by a set of issue uids; both
 * paths build a query and turn its stream into lists with flowOfLists.
 */
package com.ixlebex.android.features.issues.dao

import android.content.Context
import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.dao.BaseDao
import com.ixlebex.android.dmodel.dao.flowOfLists
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.features.issues.dmodel.IssueListFilter
import com.ixlebex.android.features.issues.dmodel.IssueLogView
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import io.reactivex.Flowable

class IssueLogDao(queryFactory: LiveQueryFactory, client: Client) : BaseDao<IssueLogView>(queryFactory, IssueLogView.EMPTY, client) {
    /**
     * The IssueListFilter builds the whole query from the issue_uid column name and the Context;
     * this DAO adds no conditions.
     */
    fun fetchIssues(issueListFilter: IssueListFilter, context: Context): Flowable<List<IssueLogView>> =
            streamProvider.fetchStreamOnQuery(issueListFilter.getFilteredQuery("issue_uid", context)).flowOfLists()

    /**
     * Keeps rows whose issue_uid is in issueUids, sorted by NUMBER ascending.
     */
    fun fetchIssues(issueUids: Collection<String>): Flowable<List<IssueLogView>> =
            streamProvider.fetchStreamOnQuery(
                    query = SqlQuery
                            .withOrder(IssueListFilter.SortType.NUMBER.getSortOrder(descending = false))
                            .where(BasicSelection.isOneOf("issue_uid", issueUids)))
                    .flowOfLists()
}
