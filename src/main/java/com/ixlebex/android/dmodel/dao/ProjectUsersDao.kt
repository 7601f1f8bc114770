package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.ProviderTable
import com.ixlebex.android.dmodel.User
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.dmodel.mapper.query.SubSelection
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

/**
 * Users of one project: the users rows whose user_id has a project_user row for it. The lists
 * re-emit when either table changes.
 */
class ProjectUsersDao(queryFactory: LiveQueryFactory, client: Client)
    : BaseDao<User>(queryFactory, User.EMPTY, client) {

    /**
     * Every user of the project, removed ones included.
     */
    fun projectUsers(projectUid: String): Flowable<List<User>> =
            usersOf(BasicSelection.`is`("project_uid", projectUid))

    /**
     * The project's users less those whose project_user status is "removed"; a NULL status counts
     * as current.
     */
    fun currentProjectUsers(projectUid: String): Flowable<List<User>> =
            usersOf(BasicConjunction.and(
                    BasicSelection.`is`("project_uid", projectUid),
                    BasicSelection.raw("status IS NOT ?", "removed")))

    private fun usersOf(projectUserSelection: Selection): Flowable<List<User>> =
            streamProvider.fetchStreamOnSelection(
                    SubSelection.`in`(
                            "user_id",
                            "project_user",
                            SqlQuery.withWhere(projectUserSelection).projectionFromColumns("user_id")
                    ),
                    ProviderTable.PROJECT_USER.contentUri
            ).flowOfLists()
}
