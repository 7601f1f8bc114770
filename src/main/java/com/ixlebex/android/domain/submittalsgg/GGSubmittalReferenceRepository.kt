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

class GGSubmittalReferenceRepository(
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
     * switchMap drops the previous inner stream whenever the reference ids change, so only results
     * for the latest id list are emitted.
     */
    fun getSubmittalReferences(referrerUid: String): Flowable<GGSubmittalListAndMissingCount> =
        referenceRepo.getReferenceIds(referrerUid, ReferenceType.ACS_SUBMITTAL).switchMap { references ->
            getSubmittalReferencesForUids(references)
        }

    fun getSubmittalReferencesForUids(submittalUids: List<String>): Flowable<GGSubmittalListAndMissingCount> {
        // The missing count is the number of referenced uids that have no matching submittal
        return getSubmittalsByPgbsLinks(submittalUids).map {
            // For example, 5 referenced uids with 3 matching items gives a missing count of 2.
            GGSubmittalListAndMissingCount(it, submittalUids.size - it.size)
        }
    }

    /**
     * combineLatest emits nothing until all five sources have emitted once, and then rebuilds the
     * whole list whenever any of them changes.
     */
    fun getSubmittalsByPgbsLinks(submittalUids: List<String>): Flowable<List<GGSubmittalReferenceModel>> =
        Flowables.combineLatest(
            itemRepository.itemsListByUids(submittalUids.map { GGSubmittalItemUid(it) }).flowableList(),
            responseRepository.submittalCustomResponses()
                .flowableList()
                .map { it.associateBy { customResponse -> customResponse.uid.uidString } },
            userRepository.getUsers(
                includeInvisible = true,
                includeFormer = true,
                includeServiceUsers = true
            ),
            stepsRepository.itemIdsToSteps().flowable(),
            tasksRepository.tasksOrderedByStep().flowableList()
        ) { items: List<GGSubmittalListItemModel>,
            customResponses: Map<String, GGSubmittalCustomResponseModel>,
            users: List<UserModel>,
            stepsByUid: Map<GGSubmittalItemUid, List<GGSubmittalStepModel>>,
            tasks: List<GGSubmittalTaskModel> ->

            val usersByUid = users.filterIsInstance<UserModel.Build.User>().associateBy { it.autodeskId }
            // Companies and roles are keyed by member group uid, so entries without one are
            // dropped; the filter is what keeps the !! from throwing. If two entries share a key,
            // associateBy keeps the last one.
            val companiesByMemberGroupUid =
                users.filterIsInstance<UserModel.Build.Company>().filter { it.memberGroupId != null }
                    .associateBy { it.memberGroupId!!.uidString }
            val rolesByMemberGroupUid =
                users.filterIsInstance<UserModel.Build.Role>().filter { it.memberGroupId != null }
                    .associateBy { it.memberGroupId!!.uidString }
            // The step-to-task mapping is built once per emission and shared by every item below.
            val stepsToTasksByParent =
                ggSubmittalsStepToTasks(tasks, usersByUid, companiesByMemberGroupUid, rolesByMemberGroupUid)

            // This is read on every emission, so a change of signed-in user takes effect on the
            // next recomputation.
            val currentUserUid = getOxygenUid()

            items.map { item ->
                GGSubmittalReferenceModel(
                    uid = item.uid.uidString,
                    response = item.responseId?.let { customResponses[it] },
                    specIdentifier = item.specIdentifier,
                    specTitle = item.specTitle,
                    title = item.title,
                    identifier = item.identifier,
                    customIdentifierDisplay = item.toCustomIdentifierDisplay(
                        submittalsFeatureSettings.customIdSequenceType
                    ),
                    assignedTo = when (item) {
                        is GGSubmittalV1ListItemModel -> item.assignedTo?.let { assignedTo ->
                            listOf(usersByUid[assignedTo] ?: assignedTo.createFormerUser())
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
                                    ?: currentUserUid.uidString.createFormerUser())
                            )?.map {
                                // Each pair holds an assignee uid and its type. A uid not found in
                                // the user list becomes a former user, company or role
                                // placeholder, so an assignee is never dropped from the list.
                                when (it.second) {
                                    GGSubmittalAssigneeType.USER -> usersByUid[it.first] ?: it.first.createFormerUser()
                                    GGSubmittalAssigneeType.COMPANY -> companiesByMemberGroupUid[it.first] ?: it.first.createFormerCompany()
                                    GGSubmittalAssigneeType.ROLE -> rolesByMemberGroupUid[it.first] ?: it.first.createFormerRole()
                                    // An UNKNOWN type is never looked up and always becomes a
                                    // former user.
                                    GGSubmittalAssigneeType.UNKNOWN -> it.first.createFormerUser()
                                }
                            }
                        }
                    },
                    statusId = item.statusId,
                    stateId = item.stateId,
                    dueDate = item.dueDate
                )
            }
        }
}
