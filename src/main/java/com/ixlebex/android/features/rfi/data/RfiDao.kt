/*
 * Reads the RFIs of one project as a Flowable of lists, built from the query helpers of the shared
 * DAO base. An optional search text narrows the selection, and each emission is a whole list for
 * the current query.
 */
package com.ixlebex.android.features.rfi.data

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.dao.BaseDao
import com.ixlebex.android.dmodel.dao.flowOfLists
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

class RfiDao(queryFactory: LiveQueryFactory, client: Client) : BaseDao<DbRfi>(queryFactory, DbRfi.EMPTY, client) {

    /**
     * The project's RFIs, newest number first. A blank search query matches every RFI, otherwise
     * those whose title or number contains it.
     */
    fun fetchByProjectUidAndSearchQuery(projectUid: String, searchQuery: String): Flowable<List<DbRfi>> {
        // Every result is limited to the given project; the search, when present, can only narrow
        // this further.
        val inProject = BasicSelection.`is`("project_uid", projectUid)
        val selection = if (searchQuery.isBlank()) {
            inProject
        } else {
            // Title and number are joined by OR and then ANDed with the project filter, so a match
            // on either field in another project is left out.
            BasicConjunction.and(
                inProject,
                BasicConjunction.or(
                    BasicSelection.search("title", searchQuery),
                    BasicSelection.search("num", searchQuery)
                )
            )
        }
        // The descending order on num applies to both the plain and the searched selection.
        return streamProvider.fetchStreamOnQuery(SqlQuery.withWhere(selection).order(BasicOrder.desc("num")))
            .flowOfLists()
    }
}
