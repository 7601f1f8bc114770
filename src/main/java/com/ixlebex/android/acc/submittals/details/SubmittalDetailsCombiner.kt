/*
 * Turns seven upstream values into one SetSubmittalDetails action for the submittal details
 * screen. apply first casts each generic input to its concrete type. It then resolves the ids of
 * the manager, subcontractor, responders, watchers and task assignees into user, company or role
 * models, using the processor and getUserModelFrom. It also groups the current revision's
 * attachments by category and pairs each step's tasks with their responses. When the details
 * Optional is empty, it returns an action with no item instead. The processor supplies the
 * signed-in user's uid, the user lookups and the feature settings.
 */
package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus
import com.ixlebex.android.core.util.NTuple4
import com.ixlebex.android.domain.extensions.getAsPgOptional
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.submittalsgg.toCustomIdentifierDisplay
import com.ixlebex.android.domain.submittalsgg.ggSubmittalsBallInCourtForItemData
import com.ixlebex.android.domain.submittalsgg.ggSubmittalsStepToTasks
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomTypeModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalRolesModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalTaskModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2AttachmentModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ItemDetailsModel
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.functions.Function7

/**
 * The type parameters are erased, so callers must supply the inputs in exactly this order and
 * types. The final cast to R is unchecked, so a mismatched R only fails where the caller uses the
 * result.
 */
class SubmittalDetailsCombiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, R : Any>(
    private val processor: GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor
) : Function7<T1, T2, T3, T4, T5, T6, T7, R> {

    override fun apply(
        t1: T1,
        t2: T2,
        t3: T3,
        t4: T4,
        t5: T5,
        t6: T6,
        t7: T7
    ): R {
        // These casts check only the raw Optional or List type, so a list holding the wrong
        // element type fails later, when its elements are read.
        @Suppress("UNCHECKED_CAST")
        val details: Optional<GGSubmittalV2ItemDetailsModel> =
            t1 as Optional<GGSubmittalV2ItemDetailsModel>
        @Suppress("UNCHECKED_CAST")
        val responses: List<GGSubmittalCustomResponseModel> =
            t2 as List<GGSubmittalCustomResponseModel>
        @Suppress("UNCHECKED_CAST")
        val typeUidsToTypeItems: List<GGSubmittalCustomTypeModel> =
            t3 as List<GGSubmittalCustomTypeModel>
        val attachments: List<GGSubmittalV2AttachmentModel> =
            t4 as List<GGSubmittalV2AttachmentModel>
        val userRoles: List<GGSubmittalRolesModel> = t5 as List<GGSubmittalRolesModel>
        @Suppress("UNCHECKED_CAST")
        val users: List<UserModel> = t6 as List<UserModel>
        // From the uses below, component1 is the hasReferences flag, component2 the steps,
        // component3 the tasks and component4 the viewAllClosedSubmittals flag.
        @Suppress("UNCHECKED_CAST")
        val t7Tuple = t7 as NTuple4<Boolean?, List<GGSubmittalStepModel>, List<GGSubmittalTaskModel>, Boolean>


        // This uid is both reported as currentAutodeskUserId and used to look up the current user.
        val oxygenUid = processor.getOxygenUid()
        // Both flags are computed before the empty check, so either returned action carries them;
        // any role whose key matches sets the flag.
        val isAdminFlag = userRoles.any { it.key == "admin" }
        val isManagerFlag = userRoles.any { it.key == "manager" }

        // With no details, the responses, types, attachments, users and tuple are ignored, and the
        // action has a null item, a null current user and hasReferences false.
        if (!details.getAsPgOptional().isPresent) {
            return GGSubmittalV2DetailsMobius.Action.SetSubmittalDetails(
                item = null,
                currentAutodeskUserId = oxygenUid.uidString,
                currentUser = null,
                isCurrentUserAdmin = isAdminFlag,
                isCurrentUserManager = isManagerFlag,
                currentUserRole = null,
                hasReferences = false
            ) as R
        }

        val detailsPresent = details.getAsPgOptional().get()

        // A null statusId leaves status null without a lookup.
        val status = detailsPresent.statusId?.let { id ->
            AcsSubmittalStatus.findByUid(id)
        }
        // Responses are matched on the uid string; if nothing matches, the response is null.
        val response = responses.firstOrNull {
            it.uid.uidString == detailsPresent.responseId
        }
        // associateBy keeps the last entry for a duplicate key. Companies and roles without a
        // memberGroupId are filtered out first, so the !! below cannot throw.
        val userModels: Map<String, UserModel.Build.User> =
            users.filterIsInstance<UserModel.Build.User>().associateBy { it.autodeskId }
        val companyModels: Map<String, UserModel.Build.Company> =
            users.filterIsInstance<UserModel.Build.Company>().filter { it.memberGroupId != null }
                .associateBy { it.memberGroupId!!.uidString }
        val roleModels: Map<String, UserModel.Build.Role> =
            users.filterIsInstance<UserModel.Build.Role>().filter { it.memberGroupId != null }
                .associateBy { it.memberGroupId!!.uidString }
        // The manager is resolved only when both the id and its type are present; if either is
        // null, the manager is null.
        val manager = if (detailsPresent.manager != null && detailsPresent.managerType != null) {
            getUserModelFrom(
                processor = processor,
                users = userModels,
                companies = companyModels,
                roles = roleModels,
                id = detailsPresent.manager!!,
                type = detailsPresent.managerType!!
            )
        } else {
            null
        }
        val subcontractor = detailsPresent.subcontractor?.let { subId ->
            detailsPresent.subcontractorType?.let { subType ->
                getUserModelFrom(
                    processor = processor,
                    users = userModels,
                    companies = companyModels,
                    roles = roleModels,
                    id = subId,
                    type = subType
                )
            }
        }
        // These three are looked up in userModels alone, not among companies or roles.
        val respondedBy = detailsPresent.respondedBy?.let { processor.getUserOrFormer(it, userModels) }
        val submittedBy = detailsPresent.submittedBy?.let { processor.getUserOrFormer(it, userModels) }
        val sentToReviewBy = detailsPresent.sentToReviewBy?.let { processor.getUserOrFormer(it, userModels) }
        // Watchers, unlike the responders above, are resolved against all three maps.
        val watcherUsers = processor.watchersToUsersList(detailsPresent.watchers, userModels, companyModels, roleModels)
        val state = AcsSubmittalState.findByValue(detailsPresent.stateId)
        val type = typeUidsToTypeItems.firstOrNull { it.uid.uidString == detailsPresent.typeUid.uidString }
        // Counts ReviewResponse attachments per task; it is filled just below.
        val responseAttachmentsByTaskId: MutableMap<GGSubmittalTaskUid, Int> = mutableMapOf()

        // A category that appears again after a different one gets a fresh list that replaces its
        // earlier entry. For categories A, A, B, A, the map ends with A holding only the last
        // attachment. Null-category attachments that come before any non-null one go into the
        // initial list, which is never stored.
        val attachmentsByCategoryId = mutableMapOf<GGSubmittalV2AttachmentModel.CategoryId?, MutableList<GGSubmittalV2DetailsMobius.SubmittalAttachment>>()
        var currentCategoryId: GGSubmittalV2AttachmentModel.CategoryId? = null
        var currentAttachmentModels: MutableList<GGSubmittalV2DetailsMobius.SubmittalAttachment> = mutableListOf()
        // get all the attachments for the current revision of the submittal, grouped by consecutive categoryId
        attachments.filter { it.revision == detailsPresent.revision }.forEach {
            // A change from the previous attachment's category starts a new group.
            if (it.categoryId != currentCategoryId) {
                currentCategoryId = it.categoryId
                currentAttachmentModels = mutableListOf()
                attachmentsByCategoryId[currentCategoryId] = currentAttachmentModels
            }
            currentAttachmentModels.add(
                GGSubmittalV2DetailsMobius.SubmittalAttachment(
                    attachment = it,
                    creator = it.createdBy?.let { processor.getUserOrFormer(it, userModels) }
                )
            )
        }

        // Attachments without a taskId are skipped. Two on task X and one on task Y give {X=2,
        // Y=1}.
        attachmentsByCategoryId[GGSubmittalV2AttachmentModel.CategoryId.ReviewResponse]?.forEach {
            val taskId = it.attachment.taskId
            if (taskId != null) {
                responseAttachmentsByTaskId[taskId] = (responseAttachmentsByTaskId[taskId] ?: 0) + 1
            }
        }

        // This is the first step with status IN_PROGRESS, or null when none is in progress.
        val activeStep = t7Tuple.component2().firstOrNull() {
                step -> step.status == GGSubmittalStepModel.Status.IN_PROGRESS
        }
        // The result is keyed by step uid, as the lookups by step.uid and stepUid below rely on.
        val stepTaskMap = ggSubmittalsStepToTasks(t7Tuple.component3(),userModels, companyModels, roleModels)
        // A null result leaves assignedTo null in the details, since the mapping below uses ?.map.
        val ggUsersInCourtData = ggSubmittalsBallInCourtForItemData(
            ballInCourtUsers = detailsPresent.ballInCourtUsers,
            ballInCourtCompanies = detailsPresent.ballInCourtCompanies,
            ballInCourtRoles = detailsPresent.ballInCourtRoles,
            currentStep = activeStep,
            tasks = stepTaskMap,
            currentUser = processor.getUserOrFormer(oxygenUid.uidString, userModels)
        )

        // In each pair, first is the id and second is the type that getUserModelFrom needs.
        val userInCourtModelList: List<UserModel.Build>? = ggUsersInCourtData?.map { ggBallInCourtUserData ->
            getUserModelFrom(
                processor = processor,
                users = userModels,
                companies = companyModels,
                roles = roleModels,
                id = ggBallInCourtUserData.first,
                type = ggBallInCourtUserData.second
            )
        }

        // Only tasks under steps in the step list are included, and the set drops equal assignees
        // that appear in several tasks.
        val respondingUsers = mutableSetOf<UserModel.Build>()
        t7Tuple.component2().forEach { step ->
            val tasks = stepTaskMap[step.uid]
            tasks?.forEach { task ->
                respondingUsers.add(getUserModelFrom(
                    processor = processor,
                    users = userModels,
                    companies = companyModels,
                    roles = roleModels,
                    id = task.assignedTo,
                    type = task.assignedToType
                ))
            }
        }
        // A task whose responseId matches no response gets a null response.
        val responsesById = responses.associateBy { it.uid.uidString }
        val liveTaskMap: MutableMap<GGSubmittalStepUid, List<GGSubmittalV2DetailsMobius.SubmittalTask>> =
            mutableMapOf()
        // Each task is paired with its resolved assignee, its response and whoever responded, all
        // keyed by the same step uid.
        stepTaskMap.forEach { (stepUid, list) ->
            liveTaskMap[stepUid] = list.map { task ->
                val taskUserModel = getUserModelFrom(
                    processor = processor,
                    users = userModels,
                    companies = companyModels,
                    roles = roleModels,
                    id = task.assignedTo,
                    type = task.assignedToType
                )
                GGSubmittalV2DetailsMobius.SubmittalTask(
                    task = task,
                    assignedTo = taskUserModel,
                    response = responsesById[task.responseId],
                    respondedBy = task.respondedBy?.let { respondedById -> processor.getUserOrFormer(respondedById, userModels) }
                )

            }
        }

        // This is the same lookup that was passed as currentUser to the ball-in-court helper.
        val loggedIn = processor.getUserOrFormer(oxygenUid.uidString, userModels)
        // A category with no attachments counts as 0, and a missing FinalResponse group becomes an
        // empty list.
        val submittedCount = attachmentsByCategoryId[GGSubmittalV2AttachmentModel.CategoryId.Submission]?.size ?: 0
        val reviewCount = attachmentsByCategoryId[GGSubmittalV2AttachmentModel.CategoryId.ForReview]?.size ?: 0
        val responseAttachments = attachmentsByCategoryId[GGSubmittalV2AttachmentModel.CategoryId.FinalResponse].orEmpty()

        // The display form depends on the custom id sequence type from the submittal feature
        // settings.
        val localizedCustomIdentifierDisplay = detailsPresent.toCustomIdentifierDisplay(processor.submittalsFeatureSettings.getCustomIdSequenceType())

        // The steps list is passed unchanged alongside the per-step task map and the in-progress
        // step.
        val submittalDetails = GGSubmittalV2DetailsMobius.SubmittalDetails(
            detailsItem = detailsPresent,
            response = response,
            assignedTo = userInCourtModelList,
            manager = manager,
            subcontractor = subcontractor,
            respondedBy = respondedBy,
            submittedBy = submittedBy,
            sentToReviewBy = sentToReviewBy,
            watchers = watcherUsers,
            status = status,
            state = state,
            type = type,
            submitterNumAttachments = submittedCount,
            managerNumAttachments = reviewCount,
            tasksToAttachments = responseAttachmentsByTaskId,
            responseAttachments = responseAttachments,
            steps = t7Tuple.component2(),
            tasks = liveTaskMap,
            currentStep = activeStep,
            viewAllClosedSubmittals = t7Tuple.component4(),
            customIdentifier = localizedCustomIdentifierDisplay
        )

        // currentUserRole draws on the assignees of every step, the watchers and the signed-in
        // user. component1 must be non-null at this point, because the !! throws otherwise.
        return GGSubmittalV2DetailsMobius.Action.SetSubmittalDetails(
            item = submittalDetails,
            currentAutodeskUserId = oxygenUid.uidString,
            currentUser = loggedIn,
            isCurrentUserAdmin = isAdminFlag,
            isCurrentUserManager = isManagerFlag,
            currentUserRole = processor.getUserRole(detailsPresent, respondingUsers, watcherUsers, loggedIn),
            hasReferences = t7Tuple.component1()!!

        ) as R
    }

}
