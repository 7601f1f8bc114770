package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.groups.GroupMembershipCountView
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Flowable

/**
 * Live reads of the group membership count view: one row per group that is not deleted.
 */
class GroupWithMembershipCountDao(queryFactory: LiveQueryFactory, client: Client)
    : BaseDao<GroupMembershipCountView>(queryFactory, GroupMembershipCountView.EMPTY, client) {

    /**
     * The group with its member count, or None while the project has no such group (or it is
     * deleted).
     */
    fun fetchGroupWithMembershipCount(projectUid: String, groupUid: String): Flowable<Optional<GroupMembershipCountView>> =
            fetchOptionalOneOnSelection(BasicConjunction.and(
                    BasicSelection.`is`("project_uid", projectUid),
                    BasicSelection.`is`("group_uid", groupUid)))
}
