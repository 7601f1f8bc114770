/*
 * Reduces RFI response screen actions into a new state, and may queue side effects through the
 * builder's addEffect. Each branch reads the builder's currentState. Pure data actions return an
 * altered copy of it. Actions that need outside work, such as fetching reviewers, creating or
 * updating a response, rolling back attachments or sending analytics, only queue an effect and
 * return currentState unchanged. Attachment bookkeeping lives in responseData.attachmentsData,
 * which tracks what was added and deleted during the current session.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.components.extensions.toUsersRolesAndCompanies
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.feature.rfis.models.rfiEnums.RfiAttribute

object RfiResponseUpdater : NextUpdater<AcsRfiResponsesMobius.State, AcsRfiResponsesMobius.Action, AcsRfiResponsesMobius.Effect, Nothing> {

    override fun Next.Builder<AcsRfiResponsesMobius.State, AcsRfiResponsesMobius.Effect, Nothing>.next(action: AcsRfiResponsesMobius.Action): AcsRfiResponsesMobius.State =
        when (action) {
            is AcsRfiResponsesMobius.Action.ClearData -> {
                // Only status survives a clear; every other field, including rfiModel and the
                // reviewers, takes its constructor default, and the transition flag is forced to
                // false.
                AcsRfiResponsesMobius.State(
                    status = currentState.status,
                    responseData = AcsRfiResponsesMobius.ResponseData(),
                    readyToChangeTransition = false
                )
            }

            is AcsRfiResponsesMobius.Action.NoAction -> currentState

            is AcsRfiResponsesMobius.Action.SetUsers -> currentState.copy(
                reviewersStrings = action.usersRolesAndComapanies.toUsersRolesAndCompanies(),
                reviewersUsers = action.usersRolesAndComapanies
                    ?.map { it as UserModel.Build.User }
            )

            is AcsRfiResponsesMobius.Action.SetResponseType -> {
                // Only responseType changes, and the rest of responseData is kept.
                currentState.copy(
                    responseData = currentState.responseData.copy(
                        responseType = action.responseType
                    )
                )
            }

            is AcsRfiResponsesMobius.Action.SetOnBehalf -> {
                // A null reviewer sets submitOnBehalf to null, which clears any earlier on-behalf
                // choice.
                currentState.copy(
                    responseData = currentState.responseData.copy(
                        submitOnBehalf = action.reviewer?.autodeskId
                    )
                )
            }

            is AcsRfiResponsesMobius.Action.SetReviewers -> {
                // The reviewers are not stored here; the effect is asked to resolve their roles
                // and companies for the ASSIGNED_TO attribute.
                addEffect(
                    AcsRfiResponsesMobius.Effect.FetchUserRoleAndCompany(
                        userRoleAndCompanies = action.users,
                        attribute = RfiAttribute.ASSIGNED_TO,
                        filterDeletedUsers = action.filterDeletedUsers
                    )
                )
                // The state stays unchanged until some later action delivers the resolved users.
                currentState
            }

            is AcsRfiResponsesMobius.Action.SetReponse -> currentState.copy(
                responseData = currentState.responseData.copy(
                    response = action.response
                )
            )

            is AcsRfiResponsesMobius.Action.CreateResponse -> {
                // The effect receives the state as it stands before this action, since this branch
                // does not modify it.
                addEffect(
                    AcsRfiResponsesMobius.Effect.CreateResponse(
                        model = action.model,
                        currentState = currentState
                    )
                )
                currentState
            }

            is AcsRfiResponsesMobius.Action.UpdateResponse -> {
                // Like CreateResponse, this branch hands the model and the current state to the
                // effect without touching the state.
                addEffect(
                    AcsRfiResponsesMobius.Effect.UpdateResponse(
                        model = action.model,
                        currentState = currentState
                    )
                )
                currentState
            }

            is AcsRfiResponsesMobius.Action.SetData -> currentState.copy(
                status = action.rfiModel.rfiDetailsModel.status,
                rfiModel = action.rfiModel,
                currentUserId = action.rfiModel.rfiDetailsModel.currentUserId.orEmpty()
            )

            is AcsRfiResponsesMobius.Action.ReadyToChangeTransition -> {
                currentState.copy(
                    readyToChangeTransition = action.ready
                )
            }

            is AcsRfiResponsesMobius.Action.SetResponseData -> {
                // Replaces these four response fields together, while attachmentsData and
                // submitOnBehalf keep their values.
                currentState.copy(
                    responseData = currentState.responseData.copy(
                        response = action.response,
                        responseType = action.responseType,
                        responseState = action.responseState,
                        responseId = action.responseId
                    )
                )
            }

            is AcsRfiResponsesMobius.Action.SetResponseAttachmentAdded -> {
                // The newly added attachments are combined with those already added in this
                // session.
                val attachmentsAdded = currentState.responseData.attachmentsData.attachmentsAdded + action.addedAttachments
                currentState.copy(
                    responseData = currentState.responseData.copy(
                        attachmentsData = currentState.responseData.attachmentsData.copy(
                            attachmentsAdded = attachmentsAdded
                        )
                    )
                )
            }

            is AcsRfiResponsesMobius.Action.SetResponseAttachmentDeleted -> {
                // A deletion of something added in this same session cancels the addition instead
                // of being recorded as a server-side delete.
                val attachmentsThatWereAddedInTheSameSession =
                    currentState.responseData.attachmentsData.attachmentsAdded
                // Example: with added [a, b] and a deletion of [b, c], the intersection is {b}.
                val filterAlreadyAddedAttachments = action.deletedAttachments.intersect(attachmentsThatWereAddedInTheSameSession.toSet())

                if (filterAlreadyAddedAttachments.isNotEmpty()) {
                    // Continuing the example, added becomes [a] and deleted gains only [c].
                    currentState.copy(
                        responseData = currentState.responseData.copy(
                            attachmentsData = currentState.responseData.attachmentsData.copy(
                                attachmentsAdded = currentState.responseData.attachmentsData.attachmentsAdded - filterAlreadyAddedAttachments,
                                attachmentsDeleted = currentState.responseData.attachmentsData.attachmentsDeleted + (action.deletedAttachments - filterAlreadyAddedAttachments)
                            )
                        )
                    )
                } else {
                    // When there is no overlap, every deleted attachment is recorded as a delete.
                    currentState.copy(
                        responseData = currentState.responseData.copy(
                            attachmentsData = currentState.responseData.attachmentsData.copy(
                                attachmentsDeleted = currentState.responseData.attachmentsData.attachmentsDeleted + action.deletedAttachments
                            )
                        )
                    )
                }
            }

            is AcsRfiResponsesMobius.Action.RollBackAttachments -> {
                // A rollback is queued only when this state check is true and a responseId exists.
                // Without an id, nothing is emitted.
                if (currentState.performedUpdateToAttachments()) {
                    currentState.responseData.responseId?.let {
                        addEffect(
                            AcsRfiResponsesMobius.Effect.RollBackAttachments(it)
                        )
                    }
                }
                currentState
            }

            is AcsRfiResponsesMobius.Action.SendRfiAttachmentOpenedAnalytics -> {
                // The analytics effect gets the whole current state together with the screen the
                // RFI was opened from.
                addEffect(
                    AcsRfiResponsesMobius.Effect.SendRfiAttachmentOpenAnalytics(currentState, action.rfiOriginScreen)
                )
                currentState
            }
        }
}
