/*
 * Streams group memberships whose group_uid is in a subquery over user_groups, selecting either
 * the groups of a project or the groups matched by user_id. Both queries pass
 * UserGroup.CONTENT_URI as an extra notification URI, because their result depends on user_groups
 * rows as well as on membership rows.
 */
package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.groups.PersistentGroupMembership
import com.ixlebex.android.dmodel.groups.UserGroup
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.dmodel.mapper.query.SubSelection
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

class PersistentGroupMembershipDao(queryFactory: LiveQueryFactory, client: Client)
    : BaseDao<PersistentGroupMembership>(queryFactory, PersistentGroupMembership.EMPTY, client) {

    fun fetchByProjectUid(projectUid: String): Flowable<List<PersistentGroupMembership>> {
        val selection = SubSelection.`in`(
                "group_uid",
                "user_groups",
                SqlQuery.withWhere(BasicSelection.`is`("project_uid", projectUid))
                        .projectionFromColumns("uid")
        )
        return streamProvider.fetchStreamOnSelection(selection, UserGroup.CONTENT_URI).flowOfLists()
    }

    /**
     * The uid filters user_groups rows, not memberships, so this returns every membership of each
     * group whose user_id column equals uid.
     */
    fun fetchByUserUid(uid: String): Flowable<List<PersistentGroupMembership>> {
        val selection = SubSelection.`in`(
                "group_uid",
                "user_groups",
                SqlQuery.withWhere(BasicSelection.`is`("user_id", uid))
                        .projectionFromColumns("uid")
        )
        return streamProvider.fetchStreamOnSelection(selection, UserGroup.CONTENT_URI).flowOfLists()
    }
}
