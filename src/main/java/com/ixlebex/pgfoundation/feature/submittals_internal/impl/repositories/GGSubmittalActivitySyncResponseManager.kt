/*
 * Turns one downloaded page of submittal activity results into a single saved activity log record
 * for itemUid. saveResponse sends the results through a fixed chain of list extension functions.
 * Four splitting passes break multi-action ActivityResultJson blocks into several blocks that
 * share the actor and date. A flattening pass then turns each block into a FlattenedActivitiesJson
 * with one change list. A relabeling pass and two aggregation passes follow. Each pass builds a
 * new list, and the final list is JSON encoded with the page's next URL.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityItemFieldNames.*
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityItemTransitions
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityItemType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityResponseJson
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityResponseJson.ActivityChangeJson
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityResponseJson.ActivityJson
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityResponseJson.ActivityResultJson
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityResponseJson.ChangeJson
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalActivityResponseJson.FlattenedActivitiesJson
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalActivityLog
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalActivityLogState
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

/*
 Splits the activity blocks of a GG submittal item activity log response that contain several actions
 (revision changes, review/final responses, task updates, official responses in the "Revision Manager 2" transition),
 flattens the changes of each block, aggregates multi-assignee and ball in court changes, and saves the result.
 */
internal class GGSubmittalActivitySyncResponseManager(
    repository: GGSubmittalItemActivityLogRepositoryImpl,
    val itemUid: GGSubmittalItemUid,
) : DownloadSyncResultManager<GGSubmittalActivityResponseJson, GGSubmittalActivityLogState, GGSubmittalItemActivityLogRepositoryImpl>(repository) {
    /**
     * Serializer for the response type handled by this manager.
     */
    override val responseSerializer = GGSubmittalActivityResponseJson.serializer()

    /**
     * The order of passes matters. Splitting works on raw activities. fixOldResponseActivityBlocks
     * needs flattened blocks with unaggregated property names. Ball in court aggregation casts
     * values to ActorArrayJson, which is the shape the multi-assignee pass writes. For example, a
     * result with [CHANGE_REVISION, CHANGE] becomes two blocks, so it is saved as two flattened
     * entries.
     */
    override fun saveResponse(response: GGSubmittalActivityResponseJson): SavedCounts {
        val activitiesBlocks = response.results
            .splitRevisionActivities()
            .splitResponseActivities()
            .splitTaskUpdateActivities()
            .extractOfficialResponseFromRevToMgr2()
            .flattenActivitiesChanges()
            .fixOldResponseActivityBlocks()
            .aggregateMultiAssigneesChanges()
            .aggregateBallInCourtChanges()

        // No pass drops a block, so the list is empty only when response.results is empty.
        if (activitiesBlocks.isNotEmpty()) {
            // The whole page is stored as one record: the item uid, the current time, the encoded
            // block list and the next page URL.
            objectRepository.saveFromServer(
                listOf(
                    GGSubmittalActivityLog(
                        itemUid,
                        AbsoluteDateTime.now(),
                        PG_JSON.encodeToString(activitiesBlocks),
                        response.pagination.nextUrl
                    )
                )
            )
        }
        // The first count is the number of blocks after splitting, which can be larger than the
        // number of server results.
        return SavedCounts(activitiesBlocks.size, 0, false)
    }

    /**
     * A page with no results counts as empty.
     */
    override fun isResponseEmpty(response: GGSubmittalActivityResponseJson): Boolean =
        response.results.isEmpty()

    /**
     * The incoming state is ignored. The result always carries a new GGSubmittalActivityLogState
     * built only from itemUid, the false flag and the response.
     */
    override fun resultFromResponse(
        response: GGSubmittalActivityResponseJson,
        state: GGSubmittalActivityLogState?
    ): DownloadSyncResult<GGSubmittalActivityResponseJson, GGSubmittalActivityLogState> =
        DownloadSyncResult.WithNewSyncState(
            false,
            GGSubmittalActivityLogState(itemUid),
            response
        )

    /**
     * Moves the first CHANGE_REVISION out of a multi-activity block into its own block, placed
     * before the rest. For example, [CHANGE, CHANGE_REVISION, TRANSITION] becomes
     * [CHANGE_REVISION] and then [CHANGE, TRANSITION]. Both keep the original actor and date.
     */
    private fun List<ActivityResultJson>.splitRevisionActivities(): List<ActivityResultJson> {
        val activitiesBlocks = mutableListOf<ActivityResultJson>()
        this.forEach {
            val changeRevisionActivity = it.activities.firstOrNull { activity ->
                activity.type == GGSubmittalActivityItemType.CHANGE_REVISION
            }
            // The size check leaves a block that holds only a revision unchanged.
            if (it.activities.size > 1 && changeRevisionActivity != null) {
                activitiesBlocks.add(
                    it.copy(activities = listOf(changeRevisionActivity))
                )
                // The filter removes every activity equal to the revision activity, so equal
                // duplicates go too.
                activitiesBlocks.add(it.copy(activities = it.activities.filterNot { activity -> activity == changeRevisionActivity }))
            } else {
                activitiesBlocks.add(it)
            }
        }
        return activitiesBlocks
    }

    /**
     * Moves the first REVIEW_RESPONSE or FINAL_RESPONSE, together with every ADD_ATTACHMENT
     * activity, into a second block that follows the rest. For example, [TRANSITION,
     * REVIEW_RESPONSE, ADD_ATTACHMENT] becomes [TRANSITION] and then [REVIEW_RESPONSE,
     * ADD_ATTACHMENT].
     */
    private fun List<ActivityResultJson>.splitResponseActivities(): List<ActivityResultJson> {
        val activitiesBlocks = mutableListOf<ActivityResultJson>()
        this.forEach {
            val responseActivity = it.activities.firstOrNull { activity ->
                activity.type == GGSubmittalActivityItemType.REVIEW_RESPONSE || activity.type == GGSubmittalActivityItemType.FINAL_RESPONSE
            }
            if (it.activities.size > 1 && responseActivity != null) {
                // mutableSetOf keeps insertion order, so the response comes first in the second
                // block. Equal attachment activities collapse into one.
                val activitiesToFilter = mutableSetOf(responseActivity).apply {
                    addAll(it.activities.filter { activity -> activity.type == GGSubmittalActivityItemType.ADD_ATTACHMENT })
                }
                val filteredActivities = it.activities.filterNot { activity -> activitiesToFilter.contains(activity) }
                // When the block holds only the response and attachments, nothing is left to split
                // off, so the block stays whole.
                if (filteredActivities.isNotEmpty()) {
                    activitiesBlocks.add(it.copy(activities = filteredActivities))
                    activitiesBlocks.add(it.copy(activities = activitiesToFilter.toList()))
                } else {
                    activitiesBlocks.add(it)
                }
            } else {
                activitiesBlocks.add(it)
            }
        }
        return activitiesBlocks
    }

    /**
     * Gives each distinct CHANGE_TASK activity its own block dated by that activity's own
     * datetime. The remaining activities follow in one block that keeps the original date. For
     * example, [CHANGE_TASK a, CHANGE_TASK b, CHANGE] becomes [a], [b] and then [CHANGE].
     */
    private fun List<ActivityResultJson>.splitTaskUpdateActivities(): List<ActivityResultJson> {
        val activitiesBlocks = mutableListOf<ActivityResultJson>()
        this.forEach {
            // toSet merges equal task updates, so identical ones yield one block.
            val taskUpdateActivities = it.activities.filter { activity ->
                activity.type == GGSubmittalActivityItemType.CHANGE_TASK
            }.toSet()
            if (it.activities.size > 1 && taskUpdateActivities.isNotEmpty()) {
                for (taskUpdateActivity in taskUpdateActivities) {
                    activitiesBlocks.add(
                        it.copy(
                            activities = listOf(taskUpdateActivity),
                            firstActivityDate = taskUpdateActivity.datetime
                        )
                    )
                }
                val filteredActivities = it.activities.filterNot { activity ->
                    taskUpdateActivities.contains(activity)
                }
                // If every activity was a task update, only the per-task blocks are added.
                if (filteredActivities.isNotEmpty()) {
                    activitiesBlocks.add(it.copy(activities = filteredActivities))
                }
            } else {
                activitiesBlocks.add(it)
            }
        }
        return activitiesBlocks
    }

    /**
     * Splits the official response out of activity blocks whose transition is the "Revision Manager 2" transition.
     */
    private fun List<ActivityResultJson>.extractOfficialResponseFromRevToMgr2(): List<ActivityResultJson> {
        val activitiesBlocks = mutableListOf<ActivityResultJson>()
        this.forEach {
            // Only the first TRANSITION activity is examined. The after value of its first change
            // must be a ChangeJson.Transition, because its id picks the Revision Manager 2 case.
            val transitionActivity = it.activities.firstOrNull { activity -> activity.type == GGSubmittalActivityItemType.TRANSITION }
            transitionActivity?.let { transition ->
                if ((transition.changes[0].after as ChangeJson.Transition).id == GGSubmittalActivityItemTransitions.ITEM_TRANSITION_REV_MGR2) {
                    val officialResponseActivity = it.activities.firstOrNull { activity -> activity.type == GGSubmittalActivityItemType.OFFICIAL_RESPONSE }
                    val changeActivity = it.activities.firstOrNull { activity -> activity.type == GGSubmittalActivityItemType.CHANGE }
                    // True only when the first CHANGE activity has a response id or response value
                    // change. A missing CHANGE activity gives false.
                    val containsOfficialResponse = changeActivity?.changes?.any { change ->
                        mandatoryResponsePropertyNames.contains(change.property)
                    } ?: false
                    // An explicit OFFICIAL_RESPONSE activity takes priority. It is moved into its
                    // own block after everything else, and the CHANGE activity is left as it is.
                    if (officialResponseActivity != null) {
                        activitiesBlocks.add(it.copy(activities = it.activities.filterNot { activity -> activity == officialResponseActivity }))
                        activitiesBlocks.add(it.copy(activities = listOf(officialResponseActivity)))
                    } else if (containsOfficialResponse) {
                        // The first block keeps the transition, the block's other activities and
                        // the CHANGE activity's non-response changes. The response changes follow in a second block, so
                        // the response is listed after the transition.
                        val transitionAndOtherChanges = mutableListOf<ActivityJson>()
                        transitionAndOtherChanges.add(transition)
                        transitionAndOtherChanges.add(
                            changeActivity!!.copy(
                                changes = changeActivity.changes.filterNot { change ->
                                    allResponsePropertyNames.contains(change.property)
                                }
                            )
                        )
                        transitionAndOtherChanges.addAll(
                            it.activities.filterNot { activity -> activity == transition || activity == changeActivity }
                        )
                        activitiesBlocks.add(it.copy(activities = transitionAndOtherChanges))
                        // This takes every response property, not just the mandatory ones. For
                        // example, a CHANGE holding a response id change, an attachment change and
                        // one other change leaves the other change in the first block and moves
                        // the other two here. The first block's CHANGE copy can end up with no
                        // changes.
                        val responseAndOtherChanges = changeActivity.changes.filter { change ->
                            allResponsePropertyNames.contains(change.property)
                        }
                        if (responseAndOtherChanges.isNotEmpty()) {
                            activitiesBlocks.add(it.copy(activities = listOf(changeActivity.copy(changes = responseAndOtherChanges))))
                        }
                        // The let's result is unused; this keeps the branch an expression.
                        Unit
                    } else {
                        activitiesBlocks.add(it)
                    }
                } else {
                    activitiesBlocks.add(it)
                }
            } ?: run {
                // Blocks without a transition pass through unchanged.
                activitiesBlocks.add(it)
            }
        }
        return activitiesBlocks
    }

    /**
     * Flattens the changes of all activities of a block into one activity. The block gets the TRANSITION type if it contains a
     * transition, otherwise the type of its first activity.
     */
    private fun List<ActivityResultJson>.flattenActivitiesChanges(): List<FlattenedActivitiesJson> {
        // Change order follows activity order and then each activity's change order. The later
        // aggregation passes rely on this order to place merged changes. activities[0] requires
        // every block to have at least one activity. For example, [TRANSITION, CHANGE] is typed
        // TRANSITION, while [CHANGE_REVISION] keeps CHANGE_REVISION.
        val activitiesBlocks = mutableListOf<FlattenedActivitiesJson>()
        this.forEach {
            val activities = it.activities
            val activityType = if (activities.any { activity -> activity.type == GGSubmittalActivityItemType.TRANSITION }) {
                GGSubmittalActivityItemType.TRANSITION
            } else {
                activities[0].type
            }
            // Activity types other than the chosen block type are lost here; only their changes
            // remain.
            val activityChanges = it.activities.flatMap { activity -> activity.changes }
            activitiesBlocks.add(
                FlattenedActivitiesJson(
                    user = it.actor,
                    date = it.firstActivityDate,
                    type = activityType,
                    changes = activityChanges
                )
            )
        }
        return activitiesBlocks
    }

    /**
     * Combines multiple change Activities with Ball In Court Users Changes,Ball In Court Companies Changes,and Ball In Court Roles Changes
     * Activities of the same time stamp into one activity.
     */
    private fun List<FlattenedActivitiesJson>.aggregateBallInCourtChanges(): List<FlattenedActivitiesJson> {
        // This pass matches only these four _MOD property names.
        val ballInCourtChangeNames = setOf(
            BALL_IN_COURT_MOD.value, // Ball In Court
            BALL_IN_COURT_USERS_MOD.value, // Ball In Court Users
            BALL_IN_COURT_COMPANIES_MOD.value, // Ball In Court Companies
            BALL_IN_COURT_ROLES_MOD.value // Ball In Court Roles
        )

        val activityBlocks = mutableListOf<FlattenedActivitiesJson>()

        this.forEach { activityBlock ->
            val changes = activityBlock.changes
            // This index fixes where the merged change is placed.
            val firstBallInCourtChangeIdx = changes.indexOfFirst { change ->
                ballInCourtChangeNames.contains(change.property)
            }
            // if activity block doesn't have ball in court changes
            if (firstBallInCourtChangeIdx < 0) {
                activityBlocks.add(activityBlock)
            } else {
                // Changes are split into the matching ones and the rest, and the rest keep their
                // relative order.
                val ballInCourtChanges = changes.filter { change -> ballInCourtChangeNames.contains(change.property) }
                val restOfChanges = changes.filterNot { change -> ballInCourtChangeNames.contains(change.property) }
                // add all users from users, companies and roles changes before and after to lists which correspond to before and after changes respectively
                val allBallInCourtBeforeArr = mutableListOf<ChangeJson.ActorJson>()
                val allBallInCourtAfterArr = mutableListOf<ChangeJson.ActorJson>()
                for (ballInCourtChange in ballInCourtChanges) {
                    ballInCourtChange.after?.let {
                        // Non-null before and after values must be ActorArrayJson. A null value
                        // adds no actors.
                        allBallInCourtAfterArr.addAll((it as ChangeJson.ActorArrayJson).actors)
                    }
                    ballInCourtChange.before?.let {
                        allBallInCourtBeforeArr.addAll((it as ChangeJson.ActorArrayJson).actors)
                    }
                }
                // The merged change takes its other fields from the first ball in court change and
                // is always renamed to BALL_IN_COURT_MOD. A missing side becomes an empty array.
                val aggregatedBallInCourtChange = ballInCourtChanges[0].copy(
                    after = ChangeJson.ActorArrayJson(actors = allBallInCourtAfterArr),
                    before = ChangeJson.ActorArrayJson(actors = allBallInCourtBeforeArr),
                    property = BALL_IN_COURT_MOD.value
                )
                val rearrangedBallInCourtChanges = restOfChanges.toMutableList()
                // Every change before the first match is in restOfChanges, so the index is valid.
                // For example, [X, users(after [u1]), Y, companies(after [c1])] becomes [X,
                // BIC(after [u1, c1], before []), Y].
                rearrangedBallInCourtChanges.add(firstBallInCourtChangeIdx, aggregatedBallInCourtChange)
                activityBlocks.add(activityBlock.copy(changes = rearrangedBallInCourtChanges))
            }
        }
        // Now we have the list of aggregated Activity blocks..
        return activityBlocks
    }

    /**
     * Combines multiple change Activities with Co-Reviewers Changes, Cc List Changes, Watchers Changes, and Ball In Court Changes Activities of the same time stamp into one activity.
     */
    private fun List<FlattenedActivitiesJson>.aggregateMultiAssigneesChanges(): List<FlattenedActivitiesJson> {
        // The properties are handled in this order. Each one works on the change list produced for
        // the previous one.
        val multiAssigneesNames = listOf(
            CO_REVIEWERS, CC_LIST, WATCHERS, BALL_IN_COURT, BALL_IN_COURT_USERS, BALL_IN_COURT_COMPANIES, BALL_IN_COURT_ROLES
        )

        val activityBlocks = mutableListOf<FlattenedActivitiesJson>()

        this.forEach { activityBlock ->
            var changes = activityBlock.changes
            for (multiAssigneesName in multiAssigneesNames) {
                // Only exact raw names match. An aggregate made in an earlier iteration has the
                // prefix, so it is never matched again.
                val firstAssigneesChangeIdx = changes.indexOfFirst { change -> change.property == multiAssigneesName.value }
                // if activity block doesn't have changes of this property
                if (firstAssigneesChangeIdx < 0) {
                    continue
                } else {
                    // All changes of one property are merged together, whatever their before and
                    // after values.
                    val multiAssigneesChanges = changes.filter { change ->
                        change.property == multiAssigneesName.value
                    }
                    val restOfChanges = changes.filterNot { change ->
                        change.property == multiAssigneesName.value
                    }
                    val allAssigneesBeforeArr = mutableListOf<ChangeJson.ActorJson>()
                    val allAssigneesAfterArr = mutableListOf<ChangeJson.ActorJson>()
                    // A change with an after value counts as an addition. Otherwise its before
                    // value counts as a removal, and a change that has both contributes only its
                    // after value. For example, a CC add of u1 and a CC remove of u2 merge into
                    // after [u1] and before [u2].
                    for (multiAssigneesChange in multiAssigneesChanges) {
                        multiAssigneesChange.after?.let {
                            // Raw assignee changes must carry single ChangeJson.ActorJson values.
                            allAssigneesAfterArr.add(multiAssigneesChange.after as ChangeJson.ActorJson)
                        } ?: run {
                            allAssigneesBeforeArr.add(multiAssigneesChange.before as ChangeJson.ActorJson)
                        }
                    }
                    // The merged change keeps the first change's other fields and takes a
                    // "__%pgf-mod%__" prefix on its property, which sets it apart from raw
                    // entries. It is placed at the index of the first match.
                    val aggregatedMultiAssigneesChange = multiAssigneesChanges[0].copy(
                        after = ChangeJson.ActorArrayJson(actors = allAssigneesAfterArr),
                        before = ChangeJson.ActorArrayJson(actors = allAssigneesBeforeArr),
                        property = "__%pgf-mod%__" + multiAssigneesChanges[0].property
                    )
                    val rearrangedAssigneesChanges = restOfChanges.toMutableList()
                    rearrangedAssigneesChanges.add(firstAssigneesChangeIdx, aggregatedMultiAssigneesChange)
                    changes = rearrangedAssigneesChanges
                }
            }
            // The identity check copies the block only when at least one property was merged.
            // Otherwise it reuses the original block object.
            activityBlocks.add(
                if (changes !== activityBlock.changes) {
                    activityBlock.copy(changes = changes)
                } else {
                    activityBlock
                }
            )
        }
        // Now we have the list of aggregated Activity blocks..
        return activityBlocks
    }

    /**
     * Marks activity blocks that are not review or final responses and only contain response changes, at least one of them
     * a response id or value, as official responses.
     * This depends on flattenActivitiesChanges being done first.
     */
    private fun List<FlattenedActivitiesJson>.fixOldResponseActivityBlocks(): List<FlattenedActivitiesJson> {
        // Runs after flattening but before aggregation, so it sees raw property names. It relabels
        // the split-off response block from extractOfficialResponseFromRevToMgr2.
        val activityBlocks = mutableListOf<FlattenedActivitiesJson>()

        this.forEach { activityBlock ->
            val isOfficialResponse = activityBlock.type != GGSubmittalActivityItemType.REVIEW_RESPONSE &&
                    activityBlock.type != GGSubmittalActivityItemType.FINAL_RESPONSE &&
                    activityBlock.changes.any { change -> mandatoryResponsePropertyNames.contains(change.property) } &&
                    activityBlock.changes.all { change -> allResponsePropertyNames.contains(change.property) }
            activityBlocks.add(
                if (isOfficialResponse) {
                    activityBlock.copy(type = GGSubmittalActivityItemType.OFFICIAL_RESPONSE)
                } else {
                    activityBlock
                }
            )
        }

        return activityBlocks
    }

    private fun getAttachmentIds(activityBlock: FlattenedActivitiesJson): List<String> =
        activityBlock.changes.map { (if (activityBlock.type == GGSubmittalActivityItemType.ADD_ATTACHMENT) it.after else it.before) as ChangeJson.AttachmentJson }
            .map { it.id }

    /**
     * Skips an ADD / REMOVE Attachment activity block that shares an attachment id with the previous activity block of the same type.
     */
    private fun List<FlattenedActivitiesJson>.removeDuplicateAttachmentActivities(): List<FlattenedActivitiesJson> {
        val activityBlocks = mutableListOf<FlattenedActivitiesJson>()

        this.forEach { activityBlock ->
            if (activityBlocks.size > 0 && (activityBlocks.last().type == GGSubmittalActivityItemType.ADD_ATTACHMENT || activityBlocks.last().type == GGSubmittalActivityItemType.REMOVE_ATTACHMENT)) {
                val prevActivityBlock = activityBlocks.last()
                if (activityBlock.type == prevActivityBlock.type) {
                    val prevAttachmentIds = getAttachmentIds(prevActivityBlock)
                    val curAttachmentIds = getAttachmentIds(activityBlock).toSet()
                    // if there is duplicate found, skip
                    if (prevAttachmentIds.any { curAttachmentIds.contains(it) }) {
                        return@forEach
                    } else {
                        activityBlocks.add(activityBlock)
                    }
                } else {
                    activityBlocks.add(activityBlock)
                }
            } else {
                activityBlocks.add(activityBlock)
            }
        }

        return activityBlocks
    }

    companion object {
        /**
         * A response id or response value change is what marks a block as an official response.
         */
        private val mandatoryResponsePropertyNames = setOf(
            RESPONSE_ID.value, RESPONSE_VALUE.value
        )
        /**
         * This is a superset of the mandatory names. It lets the all check accept comment and
         * attachment changes next to the mandatory ones, and it picks which changes move into the
         * split-off response block.
         */
        private val allResponsePropertyNames = setOf(
            RESPONSE_COMMENT.value, ATTACHMENT.value
        ) + mandatoryResponsePropertyNames
    }
}
