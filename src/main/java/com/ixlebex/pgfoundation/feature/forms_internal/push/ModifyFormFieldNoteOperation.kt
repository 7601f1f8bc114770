/*
 * Models a change to the note on one form field as a queued push operation. It applies the note
 * locally through the form field value repository, can write back an earlier note state, and sends
 * the note to the server. The first constructor builds a new operation from a note value. The
 * second rebuilds one from a persisted PushOperationState and takes every value it needs from the
 * decoded state. A later edit to the same field in the same form instance can be merged into an
 * earlier queued operation, which replaces the note that will be sent.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormFieldValue
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormFieldValueRepositoryImpl
import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.MergableOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.ModifyOperation
import kotlinx.serialization.Serializable

/**
 * The target uid given to the base class is the form field uid, but relatedTargetIdentifiers
 * reports only the form instance uid.
 */
class ModifyFormFieldNoteOperation : ModifyOperation<ModifyFormFieldNoteOperation.ModifyFormFieldNoteOperationState>, MergableOperation {
    private val projectUid: ProjectUid
    private val formTemplateUid: FormTemplateUid
    private val formFieldValueRepository: FormFieldValueRepositoryImpl
    private val formInstanceUid: FormInstanceUid
    private val syncStateRepository: ProjectDownloadSyncStateRepository

    constructor(
        description: String,
        formInstanceUid: FormInstanceUid,
        formTemplateUid: FormTemplateUid,
        formFieldNoteCreatable: FormFieldNoteCreatable,
        formFieldValueRepository: FormFieldValueRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription = description,
        newState = SerializableValue(
            ModifyFormFieldNoteOperationState(
                fieldValue = formFieldNoteCreatable,
                formTemplateUid = formTemplateUid
            ),
            ModifyFormFieldNoteOperationState.serializer()
        ),
        targetUid = formFieldNoteCreatable.formFieldUid.uidString
    ) {
        this.formFieldValueRepository = formFieldValueRepository
        this.formInstanceUid = formInstanceUid
        // The project uid is not passed in. It comes from the repository, so requests go to
        // whatever project that repository is bound to.
        this.projectUid = formFieldValueRepository.projectUid
        this.formTemplateUid = formTemplateUid
        this.valueToModify = formFieldNoteCreatable
        this.syncStateRepository = syncStateRepository
    }

    constructor(
        operationState: PushOperationState,
        formFieldValueRepository: FormFieldValueRepositoryImpl,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState = operationState,
        serializer = ModifyFormFieldNoteOperationState.serializer()
    ) {
        this.projectUid = formFieldValueRepository.projectUid
        // The template and instance uids are read from the decoded newState. Because the template
        // uid is stored in the state, a restored operation keeps it without needing it as a
        // constructor argument.
        this.formTemplateUid = state.newState.formTemplateUid
        this.formFieldValueRepository = formFieldValueRepository
        this.formInstanceUid = state.newState.fieldValue.formInstanceUid
        this.valueToModify = state.newState.fieldValue
        this.syncStateRepository = syncStateRepository
    }

    /**
     * This is a var because merge replaces it. canMerge and fetchCurrentState key on its instance
     * and field uids.
     */
    private var valueToModify: FormFieldNoteCreatable

    override val relatedTargetIdentifiers: List<String>
        get() = listOf(formInstanceUid.uidString)

    override fun canMerge(operation: PushOperation): Boolean {
        return (operation is ModifyFormFieldNoteOperation)
            && operation.valueToModify.formInstanceUid == valueToModify.formInstanceUid
            && operation.valueToModify.formFieldUid == valueToModify.formFieldUid
    }

    override fun merge(operation: PushOperation) {
        when (operation) {
            is ModifyFormFieldNoteOperation -> {
                // The incoming operation's value replaces this one, so the later edit wins. The
                // call is then delegated to the base ModifyOperation merge.
                valueToModify = operation.valueToModify
                super<ModifyOperation>.merge(operation)
            }
            else -> {
                // merge checks only the operation's type, not its uids. Keeping unrelated fields
                // apart therefore depends on canMerge.
                throw IllegalArgumentException("merge must be called with argument of type ${ModifyFormFieldNoteOperation::class.qualifiedName}")
            }
        }
    }

    override fun commit(newState: ModifyFormFieldNoteOperationState) {
        // Only the note, uids, updatedAt and updatedBy are carried. Every other value slot is null
        // and the third argument is false.
        val upsertedFormFieldValue = newState.fieldValue.toFormFieldValue()
        formFieldValueRepository.upsertFieldNote(upsertedFormFieldValue)
    }

    override fun rollback(previousState: ModifyFormFieldNoteOperationState) {
        // The previous state is written the same way as a commit. If no value existed before, the
        // restored note is null.
        val rolledBackFormFieldValue = previousState.fieldValue.toFormFieldValue()
        formFieldValueRepository.upsertFieldNote(rolledBackFormFieldValue)
    }

    override fun fetchCurrentState(): ModifyFormFieldNoteOperationState {

        // When nothing is stored, a fallback model is built with a null note and this operation's
        // own updatedAt and updatedBy. The returned state then represents "no note yet".
        val result =
            this.formFieldValueRepository.getByFormInstanceUidAndFormFieldUid(
                formInstanceUid = valueToModify.formInstanceUid,
                formFieldUid = valueToModify.formFieldUid
            ).maybe() ?: FormFieldValueModel(
                valueToModify.formFieldUid,
                valueToModify.formInstanceUid,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                valueToModify.updatedAt,
                valueToModify.updatedBy
            )

        // Only the five properties that FormFieldNoteCreatable keeps survive from the stored
        // model. The template uid comes from this operation.
        return ModifyFormFieldNoteOperationState(
            fieldValue = FormFieldNoteCreatable.fromFormFieldValueModel(result),
            formTemplateUid = formTemplateUid
        )
    }

    override val operationType: OperationType
        get() = OperationType.MODIFY_FORM_FIELD_NOTE_VALUE

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The request body comes from the base class's newState, not from valueToModify. It is
        // combined with the project and instance uids and the network's API environment.
        val request =
            ModifyFormFieldNoteRequest(
                projectUid,
                formInstanceUid,
                newState.fieldValue,
                network.forgeAPIEnvironment
            )

        // The push result is reduced to its operationResponse for the queue.
        return network.pushRequest(request).operationResponse
    }

    /**
     * This is the note payload that is persisted and sent. updatedAt is serialized through
     * ISO8601DateTimeSerializer.
     */
    @Serializable
    class FormFieldNoteCreatable(
        val formFieldUid: FormFieldUid,
        val formInstanceUid: FormInstanceUid,
        val notes: String?,
        val updatedBy: OxygenUid,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val updatedAt: AbsoluteDateTime,
    ) {
        fun toFormFieldValue(): FormFieldValue {
            return FormFieldValue(
                formFieldUid,
                formInstanceUid,
                false,
                notes,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                updatedAt,
                updatedBy,
            )
        }

        companion object {
            /**
             * This copies the same five properties that toFormFieldValue writes. Any other content
             * of the value is dropped.
             */
            fun fromFormFieldValue(value: FormFieldValue): FormFieldNoteCreatable {
                return FormFieldNoteCreatable(
                    formFieldUid = value.formFieldUid,
                    formInstanceUid = value.formInstanceUid,
                    notes = value.notes,
                    updatedBy = value.updatedBy,
                    updatedAt = value.updatedAt,
                )
            }
            /**
             * This mirrors fromFormFieldValue for the repository model type. fetchCurrentState
             * uses it.
             */
            fun fromFormFieldValueModel(value: FormFieldValueModel): FormFieldNoteCreatable {
                return FormFieldNoteCreatable(
                    formFieldUid = value.formFieldUid,
                    formInstanceUid = value.formInstanceUid,
                    notes = value.notes,
                    updatedBy = value.updatedBy,
                    updatedAt = value.updatedAt,
                )
            }
        }
    }
    /**
     * The base class serializes this type through ModifyFormFieldNoteOperationState.serializer(),
     * which both constructors pass.
     */
    @Serializable
    class ModifyFormFieldNoteOperationState(
        val fieldValue: FormFieldNoteCreatable,
        val formTemplateUid: FormTemplateUid
    )
}
