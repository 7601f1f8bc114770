/*
 * Builds the list of submittals referenced from a given referrer, ready for display. Reference ids
 * feed a combined stream of submittal items, custom responses, users, steps and tasks, and every
 * emission rebuilds the whole list. Users are split into lookup maps keyed by id or member-group
 * uid. Tasks are grouped per step and sorted. For V2 items, the ball-in-court assignees are worked
 * out relative to the current user. Ids with no matching user, company or role become "former"
 * placeholder entries.
 */
package com.ixlebex.android.domain.submittalsgg

import com.ixlebex.android.domain.extensions.createFormerCompany
import com.ixlebex.android.domain.extensions.createFormerRole
import com.ixlebex.android.domain.extensions.createFormerUser
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.references.ReferenceRepository
import com.ixlebex.android.domain.references.ReferenceType
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.flowable
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.feature.feature_settings.SubmittalsFeatureSettings
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAssigneeType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalTaskModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCustomResponseRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalSpecRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStepRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalTaskRepository
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import javax.inject.Inject

/**
 * Collects the repositories and settings that the reference mapping reads; it keeps no state of
 * its own beyond them.
 */
class GGSubmittalReferenceRepository @Inject constructor(
    private val referenceRepo: ReferenceRepository,
    private val itemRepository: GGSubmittalItemRepository,
    private val responseRepository: GGSubmittalCustomResponseRepository,
    private val specRepository: GGSubmittalSpecRepository,
    private val userRepository: UserRepository,
    private val stepsRepository: GGSubmittalStepRepository,
    private val tasksRepository: GGSubmittalTaskRepository,
    private val getOxygenUid: () -> OxygenUid,
    private val submittalsFeatureSettings: SubmittalsFeatureSettings
) {

    /**
     * switchMap drops the combined stream for the previous id list each time new reference ids
     * arrive, so only the latest list drives the output.
     */
    fun getSubmittalReferences(referrerUid: String): Flowable<GGSubmittalListAndMissingCount> =
        referenceRepo.getReferenceIds(referrerUid, ReferenceType.ACS_SUBMITTAL).switchMap { references ->
            getSubmittalReferencesForUids(references)
        }

    fun getSubmittalReferencesForUids(submittalUids: List<String>): Flowable<GGSubmittalListAndMissingCount> {
        // The missing count is the number of referenced uids that have no matching submittal
        return getSubmittalsByPgbsLinks(submittalUids).map {
            // Example: 5 referenced uids with 3 items found gives a missing count of 2.
            GGSubmittalListAndMissingCount(it, submittalUids.size - it.size)
        }
    }

    /**
     * combineLatest emits nothing until each of the five sources has emitted once; after that, any
     * source emission re-runs the full mapping. Restricted and removed users are included so that
     * past assignees can still resolve to real entries.
     */
    fun getSubmittalsByPgbsLinks(submittalUids: List<String>): Flowable<List<GGSubmittalReferenceModel>> =
        Flowables.combineLatest(
            itemRepository.itemsListByUids(submittalUids.map { GGSubmittalItemUid(it) }).flowableList(),
            responseRepository.submittalCustomResponses()
                .flowableList()
                .map { it.associateBy { customResponse -> customResponse.uid.uidString } },
            userRepository.getUsers(
                includeRestrictedUsers = true,
                includeRemovedUsers = true
            ),
            stepsRepository.itemIdsToSteps().flowable(),
            tasksRepository.tasksOrderedByStep().flowableList()
        ) { items: List<GGSubmittalListItemModel>,
            customResponses: Map<String, GGSubmittalCustomResponseModel>,
            users: List<UserModel>,
            stepsByUid: Map<GGSubmittalItemUid, List<GGSubmittalStepModel>>,
            tasks: List<GGSubmittalTaskModel> ->

            val usersByUid = users.filterIsInstance<UserModel.Build.User>().associateBy { it.autodeskId }
            // Companies and roles without a memberGroupId are dropped, because their key would be
            // null; keys are uid strings, the same form used by ball-in-court lists and task
            // assignedTo values.
            val companiesByMemberGroupUid =
                users.filterIsInstance<UserModel.Build.Company>().filter { it.memberGroupId != null }
                    .associateBy { it.memberGroupId!!.uidString }
            val rolesByMemberGroupUid =
                users.filterIsInstance<UserModel.Build.Role>().filter { it.memberGroupId != null }
                    .associateBy { it.memberGroupId!!.uidString }
            // Builds the per-step task lists once per emission, so every V2 item reuses them.
            val stepsToTasksByParent =
                ggSubmittalsStepToTasks(tasks, usersByUid, companiesByMemberGroupUid, rolesByMemberGroupUid)

            // The current user uid is read again on every recompute rather than once at
            // construction.
            val currentUserUid = getOxygenUid()

            // Produces one model per item, in the order the item repository returned them.
            items.map { item ->
                GGSubmittalReferenceModel(
                    uid = item.uid.uidString,
                    response = item.responseId?.let { customResponses[it] },
                    specIdentifier = item.specIdentifier,
                    specTitle = item.specTitle,
                    title = item.title,
                    identifier = item.identifier,
                    customIdentifier = item.toCustomIdentifierDisplay(
                        submittalsFeatureSettings.getCustomIdSequenceType()
                    ),
                    assignedTo = when (item) {
                        is GGSubmittalV1ListItemModel -> item.assignedTo?.let { assignedTo ->
                            listOf(usersByUid[assignedTo] ?: createFormerUser(assignedTo))
                        }
                        is GGSubmittalV2ListItemModel -> {
                            // Ball in court is resolved against the step currently in progress
                            ggSubmittalsBallInCourtForItemData(
                                item.ballInCourtUsers,
                                item.ballInCourtCompanies,
                                item.ballInCourtRoles,
                                stepsByUid[item.uid]?.firstOrNull { it.status == GGSubmittalStepModel.Status.IN_PROGRESS },
                                stepsToTasksByParent,
                                (usersByUid[currentUserUid.uidString]
                                    ?: createFormerUser(currentUserUid.uidString))
                            )?.map {
                                // Turns each (id, type) pair into a resolved model, or a former
                                // placeholder when the id is not in the maps; UNKNOWN always
                                // becomes a former user.
                                when (it.second) {
                                    GGSubmittalAssigneeType.USER -> usersByUid[it.first] ?: createFormerUser(it.first)
                                    GGSubmittalAssigneeType.COMPANY -> companiesByMemberGroupUid[it.first] ?: createFormerCompany(it.first)
                                    GGSubmittalAssigneeType.ROLE -> rolesByMemberGroupUid[it.first] ?: createFormerRole(it.first)
                                    GGSubmittalAssigneeType.UNKNOWN -> createFormerUser(it.first)
                                }
                            }
                        }
                    },
                    status = item.statusId,
                    state = item.stateId,
                    dueDate = item.dueDate
                )
            }
        }
}

/**
 * Returns ball-in-court assignees as (id, type) pairs. When the lists hold more than one entry in
 * total, the result comes from the current step's tasks, with the current user's own user, role
 * and company matches placed first. Otherwise it is the single entry, or empty. It returns null
 * when there are several entries but no current step or no tasks for it, which leaves assignedTo
 * null at the caller.
 */
fun ggSubmittalsBallInCourtForItemData(
        ballInCourtUsers: List<String>?,
        ballInCourtCompanies: List<String>?,
        ballInCourtRoles: List<String>?,
        currentStep: GGSubmittalStepModel?,
        tasks: Map<GGSubmittalStepUid, List<GGSubmittalTaskModel>>,
        currentUser: UserModel.Build.User
): List<Pair<String, GGSubmittalAssigneeType>>? {
    // A null users list counts as not in court, as does a user without a company below.
    val userIsBic = ballInCourtUsers?.contains(currentUser.autodeskId) ?: false
    val userCompanyIsBic = currentUser.company?.memberGroupId?.uidString?.let { ballInCourtCompanies?.contains(it) } ?: false
    // Member-group uids of all the current user's roles, used to match ROLE tasks.
    val rolesBic = currentUser.roles.mapNotNull { it.memberGroupId?.uidString }.toSet()

    val safeUsersBic = ballInCourtUsers ?: emptyList()
    val safeCompaniesBic = ballInCourtCompanies ?: emptyList()
    val safeRolesBic = ballInCourtRoles ?: emptyList()

    // Branches are checked in order, so the single-entry branches only run when there is exactly
    // one entry in total.
    return when {
        (safeUsersBic.size + safeCompaniesBic.size + safeRolesBic.size) > 1 -> {
            currentStep?.let { tasks[it.uid] }?.let { tasks ->
                val bicAssignees = mutableListOf<Pair<String, GGSubmittalAssigneeType>>()

                // Output order is: current user, then the user's matching roles in task order,
                // then the user's company, then all remaining tasks.
                if (userIsBic) bicAssignees.add(Pair<String, GGSubmittalAssigneeType>(currentUser.autodeskId, GGSubmittalAssigneeType.USER))
                tasks.forEach {
                    // Adds one entry per matching ROLE task, taken from the tasks rather than from
                    // ballInCourtRoles.
                    if (it.assignedToType == GGSubmittalAssigneeType.ROLE && rolesBic.contains(it.assignedTo)) {
                        bicAssignees.add(Pair(it.assignedTo, GGSubmittalAssigneeType.ROLE))
                    }
                }
                if (userCompanyIsBic) bicAssignees.add(Pair<String, GGSubmittalAssigneeType>(currentUser.company?.memberGroupId?.uidString
                        ?: "", GGSubmittalAssigneeType.COMPANY))
                // Skips tasks for the current user, their company or their roles whether or not
                // those were added above; every other task is appended. Example: users [u1],
                // companies [c1], current user u1 with company c9, tasks (u1 USER) and (c1
                // COMPANY) gives [(u1, USER), (c1, COMPANY)].
                tasks.forEach {
                    if (it.assignedToType == GGSubmittalAssigneeType.USER && it.assignedTo == currentUser.autodeskId) return@forEach
                    if (it.assignedToType == GGSubmittalAssigneeType.COMPANY && it.assignedTo == currentUser.company?.memberGroupId?.uidString) return@forEach
                    if (it.assignedToType == GGSubmittalAssigneeType.ROLE && rolesBic.contains(it.assignedTo)) return@forEach

                    bicAssignees.add(Pair(it.assignedTo, it.assignedToType))
                }

                bicAssignees
            }
        }
        // With exactly one entry, first() is that entry; users win over companies, and companies
        // over roles.
        safeUsersBic.isNotEmpty() -> {
            listOf(Pair(safeUsersBic.first(), GGSubmittalAssigneeType.USER))
        }
        safeCompaniesBic.isNotEmpty() -> {
            listOf(Pair(safeCompaniesBic.first(), GGSubmittalAssigneeType.COMPANY))
        }
        safeRolesBic.isNotEmpty() -> {
            listOf(Pair(safeRolesBic.first(), GGSubmittalAssigneeType.ROLE))
        }
        else -> {
            // No ball-in-court entries gives an empty list, not null, so the caller gets an empty
            // assignee list.
            emptyList()
        }
    }
}

/**
 * Groups tasks into per-step lists and sorts each list. The input must keep each step's tasks
 * adjacent: a step that appears again later gets a new list that replaces the earlier one in the
 * map.
 */
fun ggSubmittalsStepToTasks(
        tasksOrdered: List<GGSubmittalTaskModel>,
        usersMap: Map<String, UserModel.Build.User>,
        companiesMap: Map<String, UserModel.Build.Company>,
        rolesMap: Map<String, UserModel.Build.Role>
): Map<GGSubmittalStepUid, MutableList<GGSubmittalTaskModel>> {

    // Orders tasks by required flag first, then by the display name resolved from the maps for the
    // assignee type.
    val comparator = object : Comparator<GGSubmittalTaskModel> {
        override fun compare(model1: GGSubmittalTaskModel?, model2: GGSubmittalTaskModel?): Int {
            // Treats null operands as equal, since the Java Comparator signature allows nulls.
            if (model1 == null || model2 == null) {
                return 0
            }
            // A missing map entry or an UNKNOWN type gives a null name, which sorts after named
            // tasks.
            val m1Name =
                    when (model1.assignedToType) {
                        GGSubmittalAssigneeType.USER -> usersMap[model1.assignedTo]?.name
                        GGSubmittalAssigneeType.COMPANY -> companiesMap[model1.assignedTo]?.name
                        GGSubmittalAssigneeType.ROLE -> rolesMap[model1.assignedTo]?.name
                        GGSubmittalAssigneeType.UNKNOWN -> null
                    }

            val m2Name =
                    when (model2.assignedToType) {
                        GGSubmittalAssigneeType.USER -> usersMap[model2.assignedTo]?.name
                        GGSubmittalAssigneeType.COMPANY -> companiesMap[model2.assignedTo]?.name
                        GGSubmittalAssigneeType.ROLE -> rolesMap[model2.assignedTo]?.name
                        GGSubmittalAssigneeType.UNKNOWN -> null
                    }

            // Required tasks first, then by name; unnamed assignees go last
            return if (model1.isRequired == model2.isRequired) {
                when {
                    m1Name == null && m2Name == null -> 0
                    m1Name == null -> 1
                    m2Name == null -> -1
                    else ->
                            // sort order is name
                            m1Name.compareTo(m2Name, true)
                }
            } else {
                if (model1.isRequired) {
                    -1
                } else {
                    1
                }
            }
        }
    }

    // currentTasks is the same list object that is stored in the map, so later adds and in-place
    // sorts change the map entry directly.
    val tasksMap = mutableMapOf<GGSubmittalStepUid, MutableList<GGSubmittalTaskModel>>()
    var lastStepUid: GGSubmittalStepUid? = null
    var currentTasks = mutableListOf<GGSubmittalTaskModel>()
    tasksOrdered.forEach { task ->
        if (task.stepId != lastStepUid) {
            // Sorts the run that just ended before the next one starts; on the first task this
            // sorts the empty initial list, which is harmless.
            currentTasks.sortWith(comparator)
            lastStepUid = task.stepId
            currentTasks = mutableListOf()
            tasksMap[task.stepId] = currentTasks
        }
        currentTasks.add(task)
    }

    // The last run has no following step change, so it is sorted here; empty input returns an
    // empty map.
    currentTasks.sortWith(comparator)
    return tasksMap
}
