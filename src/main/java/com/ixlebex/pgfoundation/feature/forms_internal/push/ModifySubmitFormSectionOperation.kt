/*
 * Queues the submission of one form section, marking it COMPLETE locally and, once every other
 * section of its form is already COMPLETE, moving the form instance to IN_REVIEW or CLOSED. The
 * first constructor builds the target state up front from repository reads, and the second
 * rebuilds an operation from a persisted queue entry. fetchCurrentState checks that the section
 * and form can still be submitted and captures their current values. commit writes the target
 * state and rollback writes a captured state back, each inside one repository transaction.
 * performOperation sends only the new section status to the server.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormSectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionBatchOperationCompositeKey
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormSectionFieldValue
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.ModifyOperation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The target is a FormSectionBatchOperationCompositeKey flattened to a uid string; every method
 * decodes it again with fromUidString to get the section, form and form instance uids.
 */
class ModifySubmitFormSectionOperation : ModifyOperation<ModifySubmitFormSectionOperation.ModifySubmitFormSectionOperationState> {
        /**
         * Not part of the serialized state, so both constructors must be given it before any
         * method that reads or writes local data is called.
         */
        private val repository: FormSectionRepositoryImpl

        /**
         * The target state is computed once, here: section status is always COMPLETE, while the
         * review flag and the other-sections check reflect the repository at creation time, so
         * later edits to sibling sections do not change what commit does.
         */
        constructor(
                localizedDescription: String,
                targetUid: FormSectionBatchOperationCompositeKey,
                lastSubmittedBy: OxygenUid,
                lastSubmittedAt: AbsoluteDateTime,

                repository: FormSectionRepositoryImpl,
        ) : super(
                localizedDescription = localizedDescription,
                newState = SerializableValue(
                        value = ModifySubmitFormSectionOperationState(
                                formSectionStatus = FormSectionStatus.COMPLETE,
                                formRequiresReview = getFormRequiresReviewState(repository = repository, formInstanceUid = targetUid.formInstanceUid),
                                allOtherSectionsComplete = getAreAllOtherSectionsComplete(repository = repository, formUid = targetUid.formUid, formSectionUid = targetUid.formSectionUid),
                                lastSubmittedBy = lastSubmittedBy,
                                lastSubmittedAt = lastSubmittedAt,
                        ),
                        serializer = ModifySubmitFormSectionOperationState.serializer()
                ),
                targetUid = targetUid.uidString,
        ) {
                this.repository = repository
        }

        // Restores an operation from its persisted push queue state
        constructor(
                operationState: PushOperationState,
                repository: FormSectionRepositoryImpl,
        ) : super(operationState, ModifySubmitFormSectionOperationState.serializer()) {
                this.repository = repository
        }

        override val operationType: OperationType = OperationType.MODIFY_SUBMIT_FORM_SECTION

        /**
         * The section status and its completion stamp are always written; the form instance is
         * changed only when the stored snapshot says every other section was already complete.
         */
        override fun commit(newState: ModifySubmitFormSectionOperationState) {
                val thisOperationComposite = FormSectionBatchOperationCompositeKey.fromUidString(targetIdentifier)
                repository.transacter.transaction {
                        repository.setStatus(thisOperationComposite.formSectionUid, thisOperationComposite.formUid, newState.formSectionStatus)
                        repository.setCompletedBy(thisOperationComposite.formSectionUid, thisOperationComposite.formUid, newState.lastSubmittedBy, newState.lastSubmittedAt)

                        // Compared with true because the field is nullable; null acts like false
                        // and leaves the form instance untouched.
                        if (newState.allOtherSectionsComplete == true) {
                                // For example, requiresReview true gives IN_REVIEW, while false or
                                // null gives CLOSED.
                                val status = when {
                                        newState.formRequiresReview == true -> FormInstanceStatus.IN_REVIEW
                                        else -> FormInstanceStatus.CLOSED
                                }

                                // The instance submitter is recorded only on CLOSED; moving to
                                // IN_REVIEW leaves the instance's existing submitter fields as
                                // they were.
                                if (status == FormInstanceStatus.CLOSED) {
                                        repository.setFormInstanceSubmitter(
                                                formInstanceUid = thisOperationComposite.formInstanceUid,
                                                lastSubmittedBy = newState.lastSubmittedBy,
                                                lastSubmittedAt = newState.lastSubmittedAt
                                        )
                                }
                                repository.setFormInstanceStatus(
                                        formInstanceUid = thisOperationComposite.formInstanceUid,
                                        status = status,
                                )
                        }
                }
        }

        /**
         * Writes previousState's section status and completion stamp back to the section, then, if
         * that state recorded all other sections as complete, returns the form instance to
         * IN_PROGRESS and restores its submitter, whether commit had chosen IN_REVIEW or CLOSED.
         */
        override fun rollback(previousState: ModifySubmitFormSectionOperationState) {
                val thisOperationComposite = FormSectionBatchOperationCompositeKey.fromUidString(targetIdentifier)

                repository.transacter.transaction {
                        repository.setStatus(thisOperationComposite.formSectionUid, thisOperationComposite.formUid, previousState.formSectionStatus)
                        repository.setCompletedBy(thisOperationComposite.formSectionUid, thisOperationComposite.formUid, previousState.lastSubmittedBy, previousState.lastSubmittedAt)
                        // This guard reads previousState's flag, which fetchCurrentState computes
                        // at fetch time, while commit reads the flag computed at construction, so
                        // the two can disagree if sibling sections changed in between.
                        if (previousState.allOtherSectionsComplete == true) {
                                repository.setFormInstanceStatus(
                                        formInstanceUid = thisOperationComposite.formInstanceUid,
                                        status = FormInstanceStatus.IN_PROGRESS,
                                )

                                repository.setFormInstanceSubmitter(
                                        formInstanceUid = thisOperationComposite.formInstanceUid,
                                        lastSubmittedBy = previousState.lastSubmittedBy,
                                        lastSubmittedAt = previousState.lastSubmittedAt
                                )
                        }
                }
        }

        /**
         * The checks run in a fixed order, and the first one that fails throws
         * InvalidPushOperationException: missing section, section not INCOMPLETE, missing form
         * instance, form instance not IN_PROGRESS. The submitter and time it returns come from the
         * form instance, not the section, and are what rollback writes into both.
         */
        override fun fetchCurrentState(): ModifySubmitFormSectionOperationState {
                val thisOperationComposite = FormSectionBatchOperationCompositeKey.fromUidString(targetIdentifier)
                // A null result here is treated as a section that does not exist.
                val thisFormSectionStatus = repository.getStatusByUid(thisOperationComposite.formSectionUid, thisOperationComposite.formUid).maybe()

                val thisFormInstanceState = repository.getFormInstanceStatusByFormInstanceUid(thisOperationComposite.formInstanceUid)

                return when {
                        thisFormSectionStatus == null -> {
                                throw InvalidPushOperationException("Cannot submit a section that does not exist")
                        }
                        thisFormSectionStatus != FormSectionStatus.INCOMPLETE -> {
                                throw InvalidPushOperationException("Cannot submit a section that is already submitted")
                        }
                        thisFormInstanceState == null -> {
                                throw InvalidPushOperationException("Cannot submit a section on a form that does not exist")
                        }
                        thisFormInstanceState.status != FormInstanceStatus.IN_PROGRESS -> {
                                throw InvalidPushOperationException("Cannot submit a section on a form that is not in progress")
                        }

                        else -> {
                                ModifySubmitFormSectionOperationState(
                                        formSectionStatus = thisFormSectionStatus,
                                        formRequiresReview = thisFormInstanceState.requiresReview,
                                        allOtherSectionsComplete = getAreAllOtherSectionsComplete(repository, thisOperationComposite.formUid, thisOperationComposite.formSectionUid),
                                        lastSubmittedBy = thisFormInstanceState.lastSubmittedBy,
                                        lastSubmittedAt = thisFormInstanceState.lastSubmittedAt,
                                )
                        }
                }
        }

        /**
         * The request carries a one-element key list and only the section status taken from the
         * stored newState; the submitter and form instance status are not sent.
         */
        override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
                val request = ModifyFormSectionRequest(
                        projectUid = repository.projectUid,
                        formSectionCompositeKeys = listOf(FormSectionBatchOperationCompositeKey.fromUidString(targetIdentifier)),
                        formSectionFieldValue = FormSectionFieldValue.Status(state.newState.formSectionStatus),
                        environment = network.forgeAPIEnvironment,
                )
                return network.pushRequest(request).operationResponse
        }

        /**
         * Fields are nullable because the form instance may be absent when the operation is built,
         * which makes formRequiresReview null, and its submitter fields may never have been set.
         * The fixed SerialName keeps persisted queue entries readable if the class is renamed, and
         * lastSubmittedAt is stored as an ISO 8601 string.
         */
        @Serializable
        @SerialName("ModifySubmitFormSectionOperationState")
        data class ModifySubmitFormSectionOperationState(
                val formSectionStatus: FormSectionStatus,
                val formRequiresReview: Boolean?,
                val allOtherSectionsComplete: Boolean?,
                val lastSubmittedBy: OxygenUid?,
                @Serializable(ISO8601DateTimeSerializer::class)
                val lastSubmittedAt: AbsoluteDateTime?
        )

        companion object {
                /**
                 * Returns null when no form instance row exists for the uid.
                 */
                fun getFormRequiresReviewState(repository: FormSectionRepositoryImpl, formInstanceUid: FormInstanceUid): Boolean? {
                        val state = repository.getFormInstanceStatusByFormInstanceUid(formInstanceUid)
                        return state?.requiresReview
                }

                /**
                 * The target section is excluded by formSectionUid. all() on an empty list is
                 * true, so for a form whose only section is the one being submitted, the result is
                 * true and commit will close or review the form.
                 */
                fun getAreAllOtherSectionsComplete(repository: FormSectionRepositoryImpl, formUid: FormUid, formSectionUid: FormSectionUid): Boolean {
                        return repository.getOtherSectionStatusByFormUid(
                                formUid = formUid,
                                formSectionUid = formSectionUid,
                        ).list().all { statusPair -> statusPair.status == FormSectionStatus.COMPLETE }
                }
        }
}
