/*
 * Queues a form instance's status change for the push queue: it applies the change locally, can
 * undo it, and sends it to the server. Each state is a serialized FieldsState holding one
 * FormInstanceStatusPushable. commit and rollback write that state through the instance
 * repository, and fetchCurrentState rebuilds it from the stored instance. When the change reopens
 * a closed form, commit and rollback also adjust the local section status. performOperation sends
 * the same field values that commit writes locally, so local data and server data are built from
 * one mapping.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormInstanceRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormSectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormInstanceFieldValue
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus
import com.ixlebex.pgfoundation.forms.models.weather.FormInstanceStatusPushable
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.MergableOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.ModifyOperation

import kotlinx.serialization.Serializable

/**
 * Works in two ways: the first constructor builds a new operation from a status change, and the
 * second restores one from a persisted PushOperationState. canMerge always returns false, so every
 * status change is pushed on its own.
 */
class ModifyFormInstanceStatusOperation : ModifyOperation<ModifyFormInstanceStatusOperation.FieldsState>,
    MergableOperation {

    /**
     * Not passed in by callers; both constructors read it from the form instance repository, so
     * the operation belongs to that repository's project.
     */
    private val projectUid: ProjectUid
    private val formTemplateUid: FormTemplateUid
    private val formInstanceRepository: FormInstanceRepositoryImpl
    private val formSectionRepository: FormSectionRepositoryImpl
    private val formInstanceUid: FormInstanceUid
    private var formInstanceStatusPushable: FormInstanceStatusPushable
    private val syncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * The snapshot that the superclass stores as the new and previous states;
     * FieldsState.serializer() encodes and decodes it in both constructors.
     */
    @Serializable
    class FieldsState(
        val formInstanceStatusPushable: FormInstanceStatusPushable
    )

    /**
     * The target identifier passed to super joins the instance uid and the template uid with a
     * comma, and the restoring constructor splits it back apart.
     */
    constructor(
        description: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formInstanceStatusPushable: FormInstanceStatusPushable,
        formInstanceRepository: FormInstanceRepositoryImpl,
        formSectionRepository: FormSectionRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository,
    ) : super(
        description,
        SerializableValue(
            FieldsState(
                formInstanceStatusPushable = formInstanceStatusPushable
            ),
            FieldsState.serializer()
        ),
        "${formInstanceUid.uidString},$formTemplateUid"
    ) {
        this.formInstanceRepository = formInstanceRepository
        this.formSectionRepository = formSectionRepository
        this.formInstanceUid = formInstanceUid
        projectUid = formInstanceRepository.projectUid
        this.formTemplateUid = formTemplateUid
        this.formInstanceStatusPushable = formInstanceStatusPushable
        this.syncStateRepository = syncStateRepository
    }

    constructor(
        operationState: PushOperationState,
        formInstanceRepository: FormInstanceRepositoryImpl,
        formSectionRepository: FormSectionRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, FieldsState.serializer()) {
        // The target uid holds "<formInstanceUid>,<formTemplateUid>"
        val uids = operationState.targetUid.split(",")
        projectUid = formInstanceRepository.projectUid
        formTemplateUid = FormTemplateUid(uids[1])
        this.formInstanceRepository = formInstanceRepository
        this.formSectionRepository = formSectionRepository
        formInstanceUid = FormInstanceUid(uids[0])
        // The pushable status comes from the decoded new state, not from the repository.
        formInstanceStatusPushable = state.newState.formInstanceStatusPushable
        this.syncStateRepository = syncStateRepository
    }

    /**
     * Turns a status snapshot into field updates, always with Status first. Optional fields are
     * left out when they are null. For example, Closed with a signature gives four values (status,
     * submitted by, submitted at, signature), while Closed without one gives three.
     */
    fun mapPushableToFormInstanceFieldValues(state: FieldsState): List<FormInstanceFieldValue> {
        return when (val currentState = state.formInstanceStatusPushable) {
            is FormInstanceStatusPushable.InProgress -> {
                // A null lastReopenedBy adds no LastReopenedBy entry to the list, so only the
                // status is sent.
                if (currentState.lastReopenedBy != null) {
                    listOf(
                        FormInstanceFieldValue.Status(
                            FormInstanceStatus.IN_PROGRESS
                        ),
                        FormInstanceFieldValue.LastReopenedBy(
                            currentState.lastReopenedBy
                        )
                    )
                } else {
                    listOf(
                        FormInstanceFieldValue.Status(
                            FormInstanceStatus.IN_PROGRESS
                        )
                    )
                }
            }
            is FormInstanceStatusPushable.Discarded -> {
                listOf(
                    FormInstanceFieldValue.Status(FormInstanceStatus.DISCARDED)
                )
            }
            is FormInstanceStatusPushable.Closed -> {
                if (currentState.lastSubmitterSignature != null) {
                    listOf(
                        FormInstanceFieldValue.Status(
                            FormInstanceStatus.CLOSED
                        ),
                        FormInstanceFieldValue.LastSubmittedBy(
                            currentState.lastSubmittedBy
                        ),
                        FormInstanceFieldValue.LastSubmittedAt(
                            currentState.lastSubmittedAt
                        ),
                        FormInstanceFieldValue.LastSubmitterSignature(
                            currentState.lastSubmitterSignature
                        )
                    )
                } else {
                    listOf(
                        FormInstanceFieldValue.Status(
                            FormInstanceStatus.CLOSED
                        ),
                        FormInstanceFieldValue.LastSubmittedBy(
                            currentState.lastSubmittedBy
                        ),
                        FormInstanceFieldValue.LastSubmittedAt(
                            currentState.lastSubmittedAt
                        )
                    )
                }
            }
            is FormInstanceStatusPushable.Archived -> {
                // Archived is the only case that carries the update time and updater with the
                // status.
                listOf(
                    FormInstanceFieldValue.Status(
                        FormInstanceStatus.ARCHIVED
                    ),
                    FormInstanceFieldValue.UpdatedAt(
                        currentState.updatedAt
                    ),
                    FormInstanceFieldValue.UpdatedBy(
                        currentState.updatedBy
                    )
                )
            }
            is FormInstanceStatusPushable.InReview -> {
                listOf(
                    FormInstanceFieldValue.Status(
                        FormInstanceStatus.IN_REVIEW
                    )
                )
            }
        }
    }

    /**
     * Writes the new field values, then handles a reopen, meaning a move from Closed to
     * InProgress, by marking every section of the instance INCOMPLETE locally. If there is no
     * previous state, the safe call makes the condition false and the sections are left unchanged.
     */
    override fun commit(newState: FieldsState) {
        formInstanceRepository.updateMultipleFormInstanceValues(
            mapPushableToFormInstanceFieldValues(newState),
            formInstanceUid = formInstanceUid
        )
        if (newState.formInstanceStatusPushable is FormInstanceStatusPushable.InProgress &&
            state.previousState?.formInstanceStatusPushable is FormInstanceStatusPushable.Closed
        ) {
            formSectionRepository.setStatusLocalByFormInstanceUid(
                FormSectionStatus.INCOMPLETE,
                formInstanceUid
            )
        }
    }

    /**
     * Writes the previous values back and mirrors commit. The condition is the reverse pair
     * (previous Closed, new InProgress), so the sections that commit set to INCOMPLETE go back to
     * COMPLETE.
     */
    override fun rollback(previousState: FieldsState) {
        formInstanceRepository.updateMultipleFormInstanceValues(
            mapPushableToFormInstanceFieldValues(previousState),
            formInstanceUid = formInstanceUid
        )
        if (previousState.formInstanceStatusPushable is FormInstanceStatusPushable.Closed &&
            state.newState.formInstanceStatusPushable is FormInstanceStatusPushable.InProgress
        ) {
            formSectionRepository.setStatusLocalByFormInstanceUid(
                FormSectionStatus.COMPLETE,
                formInstanceUid
            )
        }
    }

    /**
     * Rebuilds the snapshot from the stored instance. It throws InvalidPushOperationException if
     * the instance is missing, if a CLOSED instance has no lastSubmittedAt, or if the status is
     * UNDEFINED.
     */
    override fun fetchCurrentState(): FieldsState {
        val formInstanceModel = formInstanceRepository.getByUid(formInstanceUid).maybe()
            ?: throw InvalidPushOperationException("asset with uid: $targetIdentifier does not exist")
        val updatedFormInstanceStatusPushable = when (formInstanceModel.status) {
            FormInstanceStatus.IN_PROGRESS -> {
                FormInstanceStatusPushable.InProgress(
                    formInstanceModel.lastReopenedBy
                )
            }
            FormInstanceStatus.DISCARDED -> {
                FormInstanceStatusPushable.Discarded()
            }
            // lastSubmittedAt must be present for Closed, but lastSubmittedBy and the signature
            // are passed through as stored.
            FormInstanceStatus.CLOSED -> {
                val lastSubmittedAt = formInstanceModel.lastSubmittedAt
                    ?: throw InvalidPushOperationException("lastSubmittedAt is null")

                FormInstanceStatusPushable.Closed(
                    formInstanceModel.lastSubmittedBy,
                    lastSubmittedAt,
                    formInstanceModel.lastSubmitterSignature
                )
            }
            FormInstanceStatus.ARCHIVED -> {
                FormInstanceStatusPushable.Archived(
                    formInstanceModel.updatedAt,
                    formInstanceModel.updatedBy
                )
            }
            FormInstanceStatus.IN_REVIEW -> {
                FormInstanceStatusPushable.InReview()
            }
            // UNDEFINED has no pushable form, so the operation is rejected rather than mapped.
            FormInstanceStatus.UNDEFINED -> {
                throw InvalidPushOperationException("FormInstanceStatus is UNDEFINED")
            }
        }

        return FieldsState(
            formInstanceStatusPushable = updatedFormInstanceStatusPushable
        )
    }

    override val operationType: OperationType
        get() = OperationType.MODIFY_FORM_INSTANCE_STATUS

    /**
     * Sends the field values mapped from newState, together with the project, template and
     * instance uids and the network's environment, then returns the response's operationResponse.
     */
    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        return network.pushRequest(
            ModifyFormInstanceRequest(
                projectUid = projectUid,
                templateUid = formTemplateUid,
                formInstanceUid = formInstanceUid,
                formInstanceFieldValues = mapPushableToFormInstanceFieldValues(newState),
                environment = network.forgeAPIEnvironment
            )
        ).operationResponse
    }

    /**
     * Always refuses to merge, so queued status changes for the same instance stay separate
     * operations.
     */
    override fun canMerge(operation: PushOperation): Boolean {
        return false
    }

    override fun merge(operation: PushOperation) {
    }
}
