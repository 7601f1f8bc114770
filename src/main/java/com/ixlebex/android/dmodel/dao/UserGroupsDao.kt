/*
 * Streams the UserGroupsView rows for one user within one project and leaves out rows flagged as
 * deleted.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.groups.UserGroupsView
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import io.reactivex.Flowable

class UserGroupsDao(liveQueryFactory: LiveQueryFactory, client: Client, dummyItem: UserGroupsView = UserGroupsView.EMPTY) : BaseDao<UserGroupsView>(liveQueryFactory, dummyItem, client) {

    /**
     * The user filter is on the user_id column with the userUid argument. The three conditions are
     * ANDed, and deleted is matched against false.
     */
    fun fetchUserGroups(projectUid: String, userUid: String): Flowable<List<UserGroupsView>> =
            BasicConjunction.and(
                BasicSelection.`is`("user_id", userUid),
                BasicSelection.`is`("project_uid", projectUid),
                BasicSelection.`is`("deleted", false)
            ).run {
                // The conjunction is wrapped in an SqlQuery with no ordering before streaming, so
                // this code sets no sort on the emitted lists.
                streamProvider.fetchStreamOnQuery(SqlQuery.withWhere(this))
            }
            .flowOfLists()
}
