package com.ixlebex.android.dmodel.dao

import com.bugsnag.android.Client
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory

import io.reactivex.Flowable

/**
 * Reads the users-and-groups view. The view has no primary key, so rows are picked by their uid
 * column. It holds one row per association (and per project) of a user or group, so each uid is
 * kept once, the first row read.
 */
class ProjectUserOrGroupDao(queryFactory: LiveQueryFactory, client: Client)
    : BaseDao<ProjectUserOrGroup>(queryFactory, ProjectUserOrGroup.EMPTY, client) {

    fun fetchListByUserOrGroupUids(vararg uids: String): Flowable<List<ProjectUserOrGroup>> =
            streamProvider.fetchStreamOnSelection(BasicSelection.isOneOf("uid", *uids))
                    .flowOfLists()
                    .map { rows -> rows.distinctBy { it.uid } }

    /**
     * The users and groups assigned to the issue (associations of type "ASSIGNEE").
     */
    fun fetchByAssignedToIssue(issueUid: String): Flowable<List<ProjectUserOrGroup>> =
            fetchByIssueAssociation(issueUid, "ASSIGNEE")

    /**
     * The users and groups following the issue (associations of type "FOLLOWER").
     */
    fun fetchByWatchingIssue(issueUid: String): Flowable<List<ProjectUserOrGroup>> =
            fetchByIssueAssociation(issueUid, "FOLLOWER")

    private fun fetchByIssueAssociation(issueUid: String, associationType: String): Flowable<List<ProjectUserOrGroup>> =
            streamProvider.fetchStreamOnSelection(BasicConjunction.and(
                    BasicSelection.`is`("reference_type", "ISSUE"),
                    BasicSelection.`is`("reference_uid", issueUid),
                    BasicSelection.`is`("association_type", associationType)))
                    .flowOfLists()
                    .map { rows -> rows.distinctBy { it.uid } }

    /**
     * Emits nothing while no row has this uid.
     */
    fun fetchByUserOrGroupUid(uid: String): Flowable<ProjectUserOrGroup> =
            streamProvider.fetchStreamOnSelection(BasicSelection.`is`("uid", uid))
                    .flatMapMaybe { it.firstElement() }
}
