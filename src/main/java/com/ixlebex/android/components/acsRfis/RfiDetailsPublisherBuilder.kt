/*
 * Turns one RFI and a tuple of locations, custom attributes, users keyed by id and an attachment
 * count into a single AcsRfiDetailsModel, emitted through a one-item Flowable. Every user id the
 * RFI refers to is looked up in the tuple's map, and a missing id falls back to createFormerUser,
 * so an unknown id still gets a user object. The repository supplies the flag that decides how
 * pending responses are built, plus the resources and current user's uid that response models
 * need. The tuple slots are read in the order RfiTupleBuilder fills them.
 */
package com.ixlebex.android.components.acsRfis

import com.ixlebex.android.core.util.NTuple4
import com.ixlebex.android.domain.extensions.createFormerUser
import com.ixlebex.android.domain.extensions.sortByNames
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiDetailsModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAssineesType
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal class RfiDetailsPublisherBuilder(
    private val rfi: RfiDetailsModel,
    private val repository: AcsRfiRepository
) : (NTuple4<List<DomainLocation>, List<RfiCustomAttributeModel>, Map<String, UserModel.Build.User>, Long>) -> Publisher<AcsRfiDetailsModel> {
    /**
     * The tuple slots are, in order: locations, custom attribute values, users keyed by id, and
     * the attachment count.
     */
    override fun invoke(tuple: NTuple4<List<DomainLocation>, List<RfiCustomAttributeModel>, Map<String, UserModel.Build.User>, Long>): Publisher<AcsRfiDetailsModel> {
        val usersById = tuple.third
        val customAttributeValueList = tuple.second

        // Users allowed for the current status are resolved separately for the user, role and
        // company assignee kinds.
        val allowedUsersCurrent = rfi.currentStatusAllowed(RfiAssineesType.USER)
            .map { userId -> usersById[userId] ?: createFormerUser(userId) }

        val allowedRoleUsersCurrent = rfi.currentStatusAllowed(RfiAssineesType.ROLE)
            .map { userId -> usersById[userId] ?: createFormerUser(userId) }

        val allowedCompanyUsersCurrent = rfi.currentStatusAllowed(RfiAssineesType.COMPANY)
            .map { userId -> usersById[userId] ?: createFormerUser(userId) }

        // Joining the lists keeps the user, role, company order, and an id listed under more than
        // one kind stays in the result more than once.
        val currentStatusAssignees = allowedUsersCurrent + allowedRoleUsersCurrent + allowedCompanyUsersCurrent

        // Single-id fields stay null when the RFI has no id; the former-user fallback applies only
        // to an id that is present but not in the map.
        val assignedUser = rfi.assignedTo?.let {
            usersById[it] ?: createFormerUser(it)
        }
        val managerUser = rfi.managerId?.let { usersById[it] ?: createFormerUser(it) }
        val createdByUser = rfi.createdBy?.let { usersById[it] ?: createFormerUser(it) }
        val closedByUser = rfi.closedById?.let { usersById[it] ?: createFormerUser(it) }
        val architectUser = rfi.architectId?.let { usersById[it] ?: createFormerUser(it) }
        val constructionManagerUser =
            rfi.constructionManagerId?.let { usersById[it] ?: createFormerUser(it) }
        val respondedByUser =
            rfi.respondedBy?.let { usersById[it] ?: createFormerUser(it) }

        val distributionUserList = rfi.distributionList.users
            .map { userId -> usersById[userId] ?: createFormerUser(userId) }
        val coReviewerList = rfi.coReviewers.users
            .map { userId -> usersById[userId] ?: createFormerUser(userId) }

        // toUserModelList is an extension declared on the repository, so with(repository) brings
        // it into scope; these are collection forms of the same distribution and co-reviewer data
        // resolved just above.
        val distributionPxList = with(repository) { rfi.distributionList.toUserModelList() }
        val coReviewerPxList = with(repository) { rfi.coReviewers.toUserModelList() }

        val assignees = rfi.assignees
            .map { userId -> usersById[userId] ?: createFormerUser(userId) }

        // Only the name-sorted assignees reach the model, as the ball-in-court users.
        val sortedAssignees = assignees.sortByNames()

        // A null submittedResponses list becomes an empty list rather than null.
        val acsRfiSubmittedResponses: List<AcsDomainRfiResponse> =
            rfi.submittedResponses?.map { rfiResponse ->
                rfiResponse.toAcsResponse(usersById)
            } ?: emptyList()

        // With keepPrevResponses on, the pending list has the draft responses first, then
        // placeholders for the ids returned by notRespondedAssigneesWithoutDrafts. With it off,
        // drafts are left out and only placeholders for notRespondedAssignees are built.
        val acsRfiResponses = if (repository.flagBearer.keepPrevResponses) {
            val acsDrafts = rfi.responses
                ?.filter { it.state == RfiResponseState.DRAFT }
                ?.map { rfiResponse ->
                    rfiResponse.toAcsResponse(usersById)
                } ?: emptyList()
            val noResponse = rfi.notRespondedAssigneesWithoutDrafts()
                .map { assigneeId ->
                    assigneeId.noACSResponse(usersById)
                }

            acsDrafts + noResponse

        } else {
            // Each placeholder is built by noACSResponse and carries only the resolved creator,
            // the RFI uid, the current user's uid and the RFI's custom id. Its uid and status are
            // built from empty strings.
            rfi.notRespondedAssignees().map { assigneeId ->
                assigneeId.noACSResponse(usersById)
            }
        }

        val locations = tuple.first
        // A null list of official response actors or architects gives an empty list.
        val officialResponseActors = rfi.officialResponseActors?.map { userId ->
            usersById[userId] ?: createFormerUser(userId)
        } ?: emptyList()
        val architectList = rfi.architects?.map { userId ->
            usersById[userId] ?: createFormerUser(userId)
        } ?: emptyList()
        val newAttachmentsCount = tuple.fourth.toInt()

        // The Flowable emits this one model and then completes.
        return Flowable.just(
            AcsRfiDetailsModel(
                rfiDetailsModel = rfi,
                rfiCustomAttributesList = customAttributeValueList,
                userBallInCourt = assignedUser,
                userClosedBy = closedByUser,
                userArchitect = architectUser,
                userConstructionManager = constructionManagerUser,
                userCreatedBy = createdByUser,
                userManager = managerUser,
                userResponseBy = respondedByUser,
                userDistributionList = distributionUserList,
                userCoreviewers = coReviewerList,
                coreviewersCollection = coReviewerPxList,
                distributionListCollection = distributionPxList,
                allowedBallInCourtUsers = currentStatusAssignees,
                locations = locations,
                mrUsersBallInCourt = sortedAssignees,
                domainResponses = acsRfiSubmittedResponses,
                officialResponseActorsUsers = officialResponseActors,
                notRespondedResponses = acsRfiResponses,
                architects = architectList,
                numberOfORAttachments = newAttachmentsCount
            )
        )
    }

    /**
     * Build response
     *
     * Maps a response to its domain model, resolving the users involved.
     */
    private fun RfiResponseModel.toAcsResponse(usersById: Map<String, UserModel.Build.User>): AcsDomainRfiResponse {

        // createdBy always resolves, with the former-user fallback. onBehalf resolves only when
        // the response has one. updatedBy is a plain map lookup with no fallback, so it is null
        // when the id is absent or not in the map.
        return this.toAcsDomain(
            createdBy = usersById[this.createdBy.uidString] ?: createFormerUser(
                this.createdBy.uidString
            ),
            onBehalf = this.onBehalf?.let {
                usersById[it.uidString] ?: createFormerUser(it.uidString)
            },
            updatedBy = usersById[this.updatedBy?.uidString],
            res = repository.context.resources,
            currentUserOxygen = repository.getOxygenUid().uidString,
            rfiCustomId = rfi.rfiOperationIdentifierString
        )
    }

    /**
     * Build empty response
     *
     * This should be used to create dummy responses for users who had no response at all.
     */
    private fun String.noACSResponse(usersById: Map<String, UserModel.Build.User>) = AcsDomainRfiResponse(
        uid = RfiResponseUid(""),
        createdBy = usersById[this] ?: createFormerUser(this),
        rfiUid = rfi.uid,
        status = AcsRfiResponseStatus(""),
        currentUserOxygen = repository.getOxygenUid().uidString,
        rfiCustomId = rfi.rfiOperationIdentifierString
    )
}
