/*
 * Reduces each transitions-screen action to a new state and queues side work as effects through
 * addEffect on the Next.Builder. Most branches either copy fields into currentState or leave it
 * unchanged and emit an effect: fetching users, roles and companies, allowed assignees or response
 * attachments, sending analytics, rolling back attachments, or running a status transition.
 * SetData seeds the state from an RFI model, and later actions edit it: official response, due
 * date, reviewers, watchers and the sets of added, copied and deleted official-response
 * attachments. PresetDataFromType filters reviewers through usersPerStatusMap, so it relies on
 * SetData or SetAllowedAssignees having filled that map first.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.components.acsRfis.extensions.toDayMonthYearString
import com.ixlebex.android.components.extensions.toUsersRolesAndCompanies
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.ggrfi.extensions.orEmpty
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiWorkflowType
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.UsersRolesAndCompanies
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

/**
 * Stateless object, so every result depends only on currentState and the incoming action.
 */
object Updater : NextUpdater<AcsRfiMRTransitionsMobius.State, AcsRfiMRTransitionsMobius.Action, AcsRfiMRTransitionsMobius.Effect, Nothing> {


    /**
     * Only OPEN and OPENREV1 are remapped, and only when a type is given. For example, OPEN with
     * an EU workflow type becomes OPENREV1, and OPENREV1 with a US type becomes OPEN. SUBMITTED
     * with any type, or any status with a null type or another workflow type, comes back
     * unchanged. The result is used as the key for allowed assignees, both in the fetch effects
     * and in the usersPerStatusMap lookup.
     */
    fun getStatusAccordingToType(
        status: RfiStatus,
        type: RfiTypeModel?
    ): RfiStatus {
        return if (type != null && (status == RfiStatus.OPEN || status == RfiStatus.OPENREV1)) {
            when (type.wfType) {
                RfiWorkflowType.US -> RfiStatus.OPEN
                RfiWorkflowType.EU -> RfiStatus.OPENREV1
                else -> status
            }
        } else {
            status
        }
    }

    /**
     * Returns the next state, while effects added through addEffect in the same call are emitted
     * with it; branches that only emit effects return currentState unchanged.
     */
    override fun Next.Builder<AcsRfiMRTransitionsMobius.State, AcsRfiMRTransitionsMobius.Effect, Nothing>.next(
        action: AcsRfiMRTransitionsMobius.Action,
    ): AcsRfiMRTransitionsMobius.State = when (action) {
        is AcsRfiMRTransitionsMobius.Action.SetData -> currentState.copy(
            status = action.rfiModel.rfiDetailsModel.status,
            watchersStrings = action.rfiModel.userDistributionList.toUsersRolesAndCompanies(),
            watchersUsers = action.rfiModel.distributionListCollection,
            coReviewersStrings = action.rfiModel.userCoreviewers.toUsersRolesAndCompanies(),
            coreviewersUsers = action.rfiModel.coreviewersCollection,
            dueDate = action.rfiModel.rfiDetailsModel.dueDate,
            dueDateString = action.rfiModel.rfiDetailsModel.dueDate.toDayMonthYearString(""),
            rfiModel = action.rfiModel,
            usersPerStatusMap = action.usersPerStatusMap,
            type = action.rfiModel.rfiDetailsModel.type,
            currentUserId = action.rfiModel.rfiDetailsModel.currentUserId ?: "",
            oRAttachmentsData = currentState.oRAttachmentsData.copy(
                numberOfExistingORAttachments = action.rfiModel.numberOfORAttachments
            )
        )
        is AcsRfiMRTransitionsMobius.Action.SetORAttachmentDeleted -> {
            // Deleted attachments are split by origin. Example: with added {A,B}, copied {C} and
            // deleted {A,C,D}, A is dropped from the added set and C from the copied set. Only D,
            // which was in neither set, is appended to attachmentsDeleted.
            val deletedFromAdded = action.deletedAttachments.intersect(currentState.oRAttachmentsData.attachmentsAdded.toSet())
            val deletedFromCopies = action.deletedAttachments.intersect(currentState.oRAttachmentsData.attachmentsCopiedFromResponse.toSet())
            currentState.copy(
                oRAttachmentsData = currentState.oRAttachmentsData.copy(
                    attachmentsAdded = currentState.oRAttachmentsData.attachmentsAdded.minus(deletedFromAdded),
                    attachmentsCopiedFromResponse = currentState.oRAttachmentsData.attachmentsCopiedFromResponse.minus(deletedFromCopies),
                    attachmentsDeleted = currentState.oRAttachmentsData.attachmentsDeleted.plus(action.deletedAttachments.minus(deletedFromAdded).minus(deletedFromCopies))
                )
            )
        }
        is AcsRfiMRTransitionsMobius.Action.SetORAttachmentAdded -> currentState.copy(
            oRAttachmentsData = currentState.oRAttachmentsData.copy(
                attachmentsAdded = currentState.oRAttachmentsData.attachmentsAdded.plus(action.addedAttachments)
            )
        )
        is AcsRfiMRTransitionsMobius.Action.SendRfiAttachmentOpenedAnalytics -> {
            // The effect carries the whole current state, so the analytics can read any field
            // without the state being changed.
            addEffect(
                AcsRfiMRTransitionsMobius.Effect.SendRfiAttachmentOpenAnalytics(
                    action.type,
                    currentState,
                    action.rfiOriginScreen
                )
            )
            currentState
        }
        is AcsRfiMRTransitionsMobius.Action.RollBackORAttachments -> {
            // A rollback effect is sent only when OR attachments were changed and the RFI model
            // has a uid; otherwise no effect is emitted.
            if (currentState.performedUpdateToORAttachments()) {
                currentState.rfiModel?.rfiDetailsModel?.uid?.let {
                    addEffect(AcsRfiMRTransitionsMobius.Effect.RollBackORAttachments(it))
                }
            }
            // In every case the attachment bookkeeping is reset to a fresh ORAttachmentsData that
            // keeps only the existing count, or 0 when no RFI model is loaded.
            currentState.copy(
                oRAttachmentsData = AcsRfiMRTransitionsMobius.ORAttachmentsData(
                    numberOfExistingORAttachments = currentState.rfiModel?.numberOfORAttachments ?: 0
                )
            )
        }
        is AcsRfiMRTransitionsMobius.Action.SetAllowedAssignees -> currentState.copy(
            usersPerStatusMap = currentState.usersPerStatusMap.toMutableMap()
                .also { it[action.transitionTo] = action.allowedAssignees }
        )
        is AcsRfiMRTransitionsMobius.Action.SetUsers -> {
            // Only ASSIGNED_TO refreshes the display strings along with the users; CO_REVIEWERS
            // and DISTRIBUTION_LIST replace only the user lists, and any other attribute leaves
            // the state as it is.
            when (action.attribute) {
                RfiAttribute.ASSIGNED_TO -> {
                    currentState.copy(
                        reviewersStrings = action.users.toUsersRolesAndCompanies(),
                        reviewersUsers = action.users
                    )
                }
                RfiAttribute.CO_REVIEWERS -> {
                    currentState.copy(
                        coreviewersUsers = action.users
                    )
                }
                RfiAttribute.DISTRIBUTION_LIST -> {
                    currentState.copy(
                        watchersUsers = action.users
                    )
                }
                else -> currentState
            }
        }
        is AcsRfiMRTransitionsMobius.Action.SetUsersRolesAndCompanies -> {
            // These branches match the attribute tags sent with FetchUserRoleAndCompany. NONE is
            // the tag used for the return-to-reviewers selection, and each branch updates both the
            // user list and its display strings.
            when (action.attribute) {
                RfiAttribute.ASSIGNED_TO -> {
                    currentState.copy(
                        reviewersStrings = action.usersRolesAndComapanies.toUsersRolesAndCompanies(),
                        reviewersUsers = action.usersRolesAndComapanies?.map { it as UserModel.Build.User }
                    )
                }
                RfiAttribute.CO_REVIEWERS -> {
                    currentState.copy(
                        coreviewersUsers = action.usersRolesAndComapanies,
                        coReviewersStrings = action.usersRolesAndComapanies.toUsersRolesAndCompanies()
                    )
                }
                RfiAttribute.DISTRIBUTION_LIST -> {
                    currentState.copy(
                        watchersStrings = action.usersRolesAndComapanies.toUsersRolesAndCompanies(),
                        watchersUsers = action.usersRolesAndComapanies
                    )
                }
                RfiAttribute.NONE -> {
                    currentState.copy(
                        returnToReviewersUsers = action.usersRolesAndComapanies,
                        returnToReviewersStrings = action.usersRolesAndComapanies.toUsersRolesAndCompanies()
                    )
                }
                else -> currentState
            }
        }
        is AcsRfiMRTransitionsMobius.Action.SetType -> {
            // The ids are null when either the type or its reviewers1 is null; an empty reviewers1
            // still yields an empty, non-null list, so the fetches below still run.
            val ids = action.type?.reviewers1?.map { it.id }
            // Assignee lookups are skipped for a SUBMITTED target, and likewise when the type has
            // no reviewer ids; the type is stored in either case.
            if (ids != null && action.transitionTo != RfiStatus.SUBMITTED) {
                // fetch assignees
                currentState.rfiModel?.let {
                    // Runs only when an RFI model is loaded, and asks for the assignees allowed
                    // under the workflow-adjusted target status.
                    addEffect(
                        AcsRfiMRTransitionsMobius.Effect.FetchAllowedAssignees(
                            it.rfiDetailsModel,
                            getStatusAccordingToType(
                                action.transitionTo,
                                action.type
                            ),
                            action.type
                        )
                    )
                }
                // Fetches the type's reviewers tagged as ASSIGNED_TO, unconditionally within this
                // branch even if no RFI model is loaded.
                addEffect(
                    AcsRfiMRTransitionsMobius.Effect.FetchUsers(
                        ids,
                        attribute = RfiAttribute.ASSIGNED_TO
                    )
                )
                // Both branches store the type the same way; only the emitted effects differ.
                currentState.copy(type = action.type)
            } else {
                currentState.copy(type = action.type)
            }
        }
        is AcsRfiMRTransitionsMobius.Action.SetPossibleRfiTypes -> currentState.copy(
            possibleRfiTypes = action.possibleRfiTypes
        )
        is AcsRfiMRTransitionsMobius.Action.ClearOfficialResponse -> currentState.copy(
            officialResponse = "",
            aggregatedResponseIds = emptyList()
        )
        is AcsRfiMRTransitionsMobius.Action.SetOfficialResponseFromCopyButton -> currentState.copy(
            officialResponseFromCopyButton = action.officialResponse
        )
        is AcsRfiMRTransitionsMobius.Action.SetOfficialResponseStatus -> currentState.copy(
            officialResponseStatus = action.officialResponseStatus
        )
        is AcsRfiMRTransitionsMobius.Action.SetOfficialResponse -> currentState.copy(officialResponse = action.officialResponse)
        is AcsRfiMRTransitionsMobius.Action.SetDueDate -> currentState.copy(
            dueDate = action.dueDate,
            dueDateString = action.dueDateString
        )
        is AcsRfiMRTransitionsMobius.Action.SetComment -> currentState.copy(comment = action.comment)
        is AcsRfiMRTransitionsMobius.Action.SetWatchers -> {
            // The state is not changed here; the watchers come back enriched through the
            // DISTRIBUTION_LIST tag.
            addEffect(AcsRfiMRTransitionsMobius.Effect.FetchUserRoleAndCompany(action.watchers, RfiAttribute.DISTRIBUTION_LIST))
            currentState
        }
        is AcsRfiMRTransitionsMobius.Action.SetCoReviewers -> {
            // Same pattern as watchers, tagged CO_REVIEWERS.
            addEffect(AcsRfiMRTransitionsMobius.Effect.FetchUserRoleAndCompany(action.coreviewers, RfiAttribute.CO_REVIEWERS))
            currentState
        }
        is AcsRfiMRTransitionsMobius.Action.SetReturnToReviewers -> {
            // Tagged NONE, which routes the result to the return-to-reviewers fields.
            addEffect(AcsRfiMRTransitionsMobius.Effect.FetchUserRoleAndCompany(action.reviewers, RfiAttribute.NONE))
            currentState
        }
        is AcsRfiMRTransitionsMobius.Action.TransitionAction -> {
            // The effect gets a snapshot of currentState, so every edit must be reduced before
            // this action arrives to be included in the transition.
            addEffect(AcsRfiMRTransitionsMobius.Effect.TransitionEffect(currentState, action.statusToMoveTo))
            currentState
        }
        is AcsRfiMRTransitionsMobius.Action.ClosedTransitionAction -> {
            // Close transitions also carry the full state snapshot with the target status.
            addEffect(AcsRfiMRTransitionsMobius.Effect.CloseTransitionEffect(currentState, action.statusToMoveTo))
            currentState
        }
        is AcsRfiMRTransitionsMobius.Action.ReopenTransitionAction -> {
            // Reopen transitions carry the full state snapshot with the target status.
            addEffect(AcsRfiMRTransitionsMobius.Effect.ReopenTransitionEffect(currentState, action.statusToMoveTo))
            currentState
        }
        is AcsRfiMRTransitionsMobius.Action.ReturnToReviewerTransitionAction -> {
            // Return-to-reviewers transitions carry the full state snapshot with the target
            // status.
            addEffect(AcsRfiMRTransitionsMobius.Effect.ReturnToReviewersTransitionEffect(currentState, action.statusToTransitionTo))
            currentState
        }
        is AcsRfiMRTransitionsMobius.Action.SetReviewers -> {
            // Unlike the other role lookups, this one forwards the filterDeletedUsers flag.
            addEffect(AcsRfiMRTransitionsMobius.Effect.FetchUserRoleAndCompany(action.users, RfiAttribute.ASSIGNED_TO, action.filterDeletedUsers))
            currentState
        }
        is AcsRfiMRTransitionsMobius.Action.PresetDataFromType -> {
            // For a non-SUBMITTED target, fresh allowed assignees are requested. The filtering
            // below still reads the map already held in state, not the result of this request.
            if (action.transitionTo != RfiStatus.SUBMITTED) {
                currentState.rfiModel?.let { model ->
                    val status = getStatusAccordingToType(action.transitionTo, action.type)
                    addEffect(
                        AcsRfiMRTransitionsMobius.Effect.FetchAllowedAssignees(
                            model.rfiDetailsModel,
                            status,
                            action.type
                        )
                    )
                }
            }

            // only keep preset reviewers that are allowed for the target status
            val users1 = currentState.usersPerStatusMap
                .get(
                    getStatusAccordingToType(
                        action.transitionTo,
                        action.type
                    )
                )?.map { it.autodeskId }
                ?.toSet()
                ?: emptySet()
            // Example: preset users [u1,u2,u3] with allowed autodeskIds {u2,u3,u9} yields [u2,u3].
            // If the map has no entry for the adjusted status, the set is empty and the effect
            // carries an empty list.
            addEffect(
                AcsRfiMRTransitionsMobius.Effect.FetchUserRoleAndCompany(
                    UsersRolesAndCompanies(action.users.users.intersect(users1).toList()),
                    RfiAttribute.ASSIGNED_TO,
                    action.filterDeletedUsers
                )
            )
            // Watchers are preset only for non-SUBMITTED targets, using the same
            // filterDeletedUsers flag.
            if (action.transitionTo != RfiStatus.SUBMITTED) {
                addEffect(
                    AcsRfiMRTransitionsMobius.Effect.FetchUserRoleAndCompany(
                        action.watchers,
                        RfiAttribute.DISTRIBUTION_LIST,
                        action.filterDeletedUsers
                    )
                )
            }
            // An explicit due date from the action wins; otherwise the RFI's existing due date is
            // used, and the string is derived from whichever was chosen.
            currentState.copy(
                type = action.type,
                dueDate = action.dueDate ?: currentState.rfiModel?.rfiDetailsModel?.dueDate,
                dueDateString = (action.dueDate
                    ?: currentState.rfiModel?.rfiDetailsModel?.dueDate).toDayMonthYearString(
                    ""
                ),
                presetedAttrForAnalytics = action.presetedAttrForAnalytics
            )
        }
        is AcsRfiMRTransitionsMobius.Action.ClearData -> AcsRfiMRTransitionsMobius.State(
            status = currentState.status,
            officialResponse = "",
            officialResponseFromCopyButton = "",
            comment = "",
            possibleRfiTypes = currentState.possibleRfiTypes,
            readyToChangeTransition = false,
            returnToReviewersStrings = null,
            returnToReviewersUsers = null,
            returnToReviewersSelectionEnabled = true
        )
        is AcsRfiMRTransitionsMobius.Action.NoAction -> currentState
        is AcsRfiMRTransitionsMobius.Action.SetAggregatedIds -> currentState.copy(
            aggregatedResponseIds = action.aggregatedResponseIds
        )
        is AcsRfiMRTransitionsMobius.Action.GetCopiedResponseAttachments -> {
            // If no RFI uid is loaded, the effect gets an empty string in its place through
            // orEmpty.
            addEffect(
                AcsRfiMRTransitionsMobius.Effect.FetchResponseAttachments(
                    action.responseId,
                    currentState.rfiModel?.rfiDetailsModel?.uid.orEmpty()
                )
            )
            currentState
        }
        is AcsRfiMRTransitionsMobius.Action.SetCopiedResponseAttachments -> {
            // Duplicates are removed by storageUrn, keeping the first occurrence. Example:
            // existing {a(urn1)} plus incoming [b(urn1), c(urn2)] gives {a, c}.
            currentState.copy(
                oRAttachmentsData = currentState.oRAttachmentsData
                    .copy(attachmentsCopiedFromResponse = currentState.oRAttachmentsData.attachmentsCopiedFromResponse
                        .plus(action.copiedAttachments)
                        .distinctBy { it.storageUrn }
                        .toSet())
            )
        }
        is AcsRfiMRTransitionsMobius.Action.ClearCopiedResponseAttachments -> {
            // Only copied attachments are cleared; the added and deleted sets and the existing
            // count remain.
            currentState.copy(
                oRAttachmentsData = currentState.oRAttachmentsData.copy(
                    attachmentsCopiedFromResponse = setOf()
                )
            )
        }

        is AcsRfiMRTransitionsMobius.Action.ReturnToReviewersSelectionEnabled -> currentState.copy(
            returnToReviewersSelectionEnabled = action.isEnabled
        )

        is AcsRfiMRTransitionsMobius.Action.ReadyToChangeTransition -> currentState.copy(
            readyToChangeTransition = action.ready
        )
    }
}
