/*
 * Streams the issue lists of one project, ordered by name.
 */
package com.ixlebex.android.features.issues.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.dao.BaseDao
import com.ixlebex.android.dmodel.dao.flowOfLists
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.features.issues.dmodel.IssueList
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import io.reactivex.Flowable

class IssueListDao(queryFactory: LiveQueryFactory, client: Client)
    : BaseDao<IssueList>(queryFactory, IssueList.EMPTY, client) {
    /**
     * Filters on project_uid and sorts by name through ascCollateNocase, then turns the query
     * stream into a Flowable of lists with flowOfLists.
     */
    fun fetchByProjectUid(projectUid: String): Flowable<List<IssueList>> =
            streamProvider.fetchStreamOnQuery(SqlQuery.withWhere(BasicSelection.`is`("project_uid", projectUid))
                    .order(BasicOrder.ascCollateNocase("name"))).flowOfLists()
}
