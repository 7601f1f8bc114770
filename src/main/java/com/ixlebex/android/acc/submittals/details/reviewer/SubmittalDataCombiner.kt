/*
 * Merges the submittal, the optional step and task, custom responses, attachments, users and roles
 * into one SetData action. The processor supplies the current uid, the requested stepUid and
 * taskUid, and the state that picks whose assignment is shown. A loaded task takes precedence over
 * that state for the assignee, the assigner, the dates and the attachments. If a required model is
 * absent, the action carries only identity and role flags, with no ReviewerData.
 */
package com.ixlebex.android.acc.submittals.details.reviewer

import com.evrinex.analyticslib.SubmittalsUserIdentification
import com.ixlebex.android.acc.submittals.analytics.GGSubmittalsAnalytics
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.domain.extensions.createFormerCompany
import com.ixlebex.android.domain.extensions.createFormerRole
import com.ixlebex.android.domain.extensions.createFormerUser
import com.ixlebex.android.domain.extensions.getAsPgOptional
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalAssigneeType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCustomResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalRolesModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStepModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalTaskModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2AttachmentModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ItemDetailsModel
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.functions.Function7

internal class SubmittalDataCombiner(private val processor: GGSubmittalReviewerMobius.ReviewerProcessor) :
        Function7<Optional<GGSubmittalV2ItemDetailsModel>,
                Optional<GGSubmittalStepModel>,
                Optional<GGSubmittalTaskModel>,
                List<GGSubmittalCustomResponseModel>,
                List<GGSubmittalV2AttachmentModel>,
                List<UserModel>,
                List<GGSubmittalRolesModel>,
                GGSubmittalReviewerMobius.Action.SetData> {

    /**
     * Builds lookup maps first and then resolves every shown person through them, so an id that
     * misses its map still yields a createFormer placeholder.
     */
    @Suppress("ComplexCondition", "LongMethod")
    override fun apply(
        submittalModelOptional: Optional<GGSubmittalV2ItemDetailsModel>,
        stepModelOptional: Optional<GGSubmittalStepModel>,
        taskModelOptional: Optional<GGSubmittalTaskModel>,
        customResponses: List<GGSubmittalCustomResponseModel>,
        attachments: List<GGSubmittalV2AttachmentModel>,
        userList: List<UserModel>,
        roles: List<GGSubmittalRolesModel>
    ): GGSubmittalReviewerMobius.Action.SetData {
        val self = processor.getOxygenUid()
        // Each flag is true when any role has exactly that key, so an empty roles list makes both
        // false.
        val isAdmin = roles.any { it.key == "admin" }
        val isManager = roles.any { it.key == "manager" }
        // Users are keyed by autodeskId. Companies and roles are keyed by their memberGroupId
        // string, and entries without one are dropped. associateBy keeps the last entry for a
        // repeated key.
        val users = userList.filterIsInstance<UserModel.Build.User>().associateBy { it.autodeskId }
        val companies = userList.filterIsInstance<UserModel.Build.Company>().filter { it.memberGroupId != null }
                .associateBy { it.memberGroupId!!.uidString }
        val roleLookup = userList.filterIsInstance<UserModel.Build.Role>().filter { it.memberGroupId != null }
                .associateBy { it.memberGroupId!!.uidString }

        // The current user always resolves to a model, and an unknown uid falls back to
        // createFormerUser.
        val selfAssigned = users[self.uidString] ?: createFormerUser(self.uidString)

        // Data is built only when the submittal is present and each requested step or task is
        // present. An unrequested one is ignored. Example: with stepUid null, taskUid set and the
        // task empty, the else branch runs.
        val data = if (submittalModelOptional.getAsPgOptional().isPresent &&
                (processor.stepUid == null || stepModelOptional.getAsPgOptional().isPresent) &&
                (processor.taskUid == null || taskModelOptional.getAsPgOptional().isPresent)) {
            val submittalModel = submittalModelOptional.getAsPgOptional().get()
            val stepModel = if (processor.stepUid != null) stepModelOptional.getAsPgOptional().get() else null
            val taskModel = if (processor.taskUid != null) taskModelOptional.getAsPgOptional().get() else null

            // A loaded task wins. Otherwise SBC1 shows the subcontractor and MGR1 the manager, and
            // any other state has no assignee.
            val assigneePair = when {
                taskModel != null -> taskModel.assignedTo to taskModel.assignedToType
                processor.state == AcsSubmittalState.SBC1 -> submittalModel.subcontractor to submittalModel.subcontractorType
                processor.state == AcsSubmittalState.MGR1 -> submittalModel.manager to submittalModel.managerType
                else -> null
            }

            // Both id and type must be non-null, so an id without a type gives no assignee.
            val assignedTo = if (assigneePair != null && assigneePair.first != null && assigneePair.second != null) {
                val (assignedToId, assignedToType) = assigneePair
                // Each type looks in its own map, while UNKNOWN skips any lookup and yields a
                // former user.
                when (assignedToType!!) {
                    GGSubmittalAssigneeType.USER ->
                        users[assignedToId] ?: createFormerUser(assignedToId!!)
                    GGSubmittalAssigneeType.COMPANY ->
                        companies[assignedToId] ?: createFormerCompany(assignedToId!!)
                    GGSubmittalAssigneeType.ROLE ->
                        roleLookup[assignedToId] ?: createFormerRole(assignedToId!!)
                    GGSubmittalAssigneeType.UNKNOWN ->
                        createFormerUser(assignedToId!!)
                }
            } else {
                null
            }

            // The assigner is the task's respondedBy, or else submittedBy in SBC1 and
            // sentToReviewBy in MGR1. A null id gives no assignedBy, and an unknown id gives a
            // former user.
            val assignerId = if (taskModel != null) taskModel.respondedBy else when {
                processor.state == AcsSubmittalState.SBC1 -> submittalModel.submittedBy
                processor.state == AcsSubmittalState.MGR1 -> submittalModel.sentToReviewBy
                else -> null
            }
            val assignedBy = if (assignerId == null) null else users[assignerId] ?: createFormerUser(assignerId)
            // The start, due and finish times follow the same precedence. In MGR1 the start is
            // receivedFromSubmitter, which is the finish time in SBC1.
            val (assignedAt, assignmentDueDate, assignmentRespondedAt) = when {
                taskModel != null -> Triple(taskModel.startedAt, taskModel.stepDueDate, taskModel.completedAt)
                processor.state == AcsSubmittalState.SBC1 ->
                    Triple(submittalModel.sentToSubmitter, submittalModel.submitterDueDate,
                            submittalModel.receivedFromSubmitter)
                processor.state == AcsSubmittalState.MGR1 ->
                    Triple(submittalModel.receivedFromSubmitter, submittalModel.managerDueDate,
                            submittalModel.sentToReview)
                else -> Triple(null, null, null)
            }
            // Matches the task's responseId against each response uid string, giving null without
            // a task or a match.
            val assignedResponse = taskModel?.let { task ->
                customResponses.firstOrNull { it.uid.uidString == task.responseId } }
            val responseAttachmentSections = mutableMapOf<GGSubmittalV2AttachmentModel.CategoryId?,
                    MutableList<GGSubmittalReviewerMobius.SubmittalAttachment>>()
            var currentCategory: GGSubmittalV2AttachmentModel.CategoryId? = null
            var currentList = mutableListOf<GGSubmittalReviewerMobius.SubmittalAttachment>()
            // Attachments of the current revision, grouped into a new section whenever the category changes
            attachments.filter { it.revision == submittalModel.revision }.forEach {
                // Only attachments of the submittal's current revision are kept. Example:
                // categories A, A, B give section A with two items and section B with one.
                if (it.categoryId != currentCategory) {
                    currentCategory = it.categoryId
                    currentList = mutableListOf()
                    // The map holds the same list object that later adds write into.
                    responseAttachmentSections[it.categoryId] = currentList
                }

                val uid = it.createdBy
                // Each attachment carries its creator, resolved like the other users, or null when
                // createdBy is absent.
                val responseSubmitter = if (uid == null) null else users[uid] ?: createFormerUser(uid)
                currentList.add(GGSubmittalReviewerMobius.SubmittalAttachment(it, responseSubmitter))
            }

            val attachmentSection = run {
                // With a task, ReviewResponse attachments are narrowed to that task's uid. An
                // empty filtered list still counts as found, so the fallback runs only when there
                // is no task or no ReviewResponse section.
                val section = if (taskModel == null) null else responseAttachmentSections[
                        GGSubmittalV2AttachmentModel.CategoryId.ReviewResponse]?.filter {
                    it.attachment.taskId == taskModel.uid
                }
                // SBC1 falls back to Submission attachments and MGR1 to ForReview attachments.
                // Otherwise the section is an empty list.
                section ?: when {
                    processor.state == AcsSubmittalState.SBC1 ->
                        responseAttachmentSections[GGSubmittalV2AttachmentModel.CategoryId.Submission]
                    processor.state == AcsSubmittalState.MGR1 ->
                        responseAttachmentSections[GGSubmittalV2AttachmentModel.CategoryId.ForReview]
                    else -> null
                } ?: emptyList()
            }

            val comment = taskModel?.responseComment
            // Classifies the current user against the submittal, and defaults to OTHER when the
            // analytics call returns null.
            val assignedStatus = GGSubmittalsAnalytics.getAssignedToAnalytics(
                    submittalModel, self.uidString,
                    selfAssigned) ?: SubmittalsUserIdentification.OTHER
            val dataPart = GGSubmittalReviewerMobius.ReviewerData(
                submittalModel,
                stepModel,
                taskModel,
                processor.state,
                assignedTo,
                assignedAt,
                assignmentDueDate,
                assignmentRespondedAt,
                assignedResponse,
                attachmentSection,
                comment,
                assignedBy
            )

            GGSubmittalReviewerMobius.Action.SetData(
                dataPart, self, isAdmin, isManager, selfAssigned, assignedStatus)
        } else {
            // Identity and role flags are still sent, with null data and a null assignment status.
            GGSubmittalReviewerMobius.Action.SetData(null, self, isAdmin, isManager, selfAssigned, null)
        }
        return data
    }
}
