/*
 * Queues the creation of a form instance for push to the server and keeps local form-section rows
 * in step with it. Either constructor yields an operation around a FormInstanceCreatable: one
 * wraps a new creatable, the other restores one from a stored PushOperationState. commit writes
 * the creatable's sections locally after the base commit, and rollback removes them before the
 * base rollback. performOperation sends the create request and, on success, copies server-set
 * fields from the reply into the local instance.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms.projectdev.FormInstance
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormInstanceRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormSectionRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormInstanceCreatable
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormInstanceFieldValue
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormInstance
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormInstanceJson
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.decodeFromString

internal class CreateFormInstanceOperation : CreateOperation<FormInstance, FormInstanceUid, FormInstanceRepositoryImpl, FormInstanceCreatable> {
    private val formSectionRepository: FormSectionRepositoryImpl
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Builds an operation for a new creatable, wrapping it in a SerializableValue with its
     * serializer so the base class can persist it.
     */
    constructor(
        localizedDescription: String,
        creatable: FormInstanceCreatable,
        repository: FormInstanceRepositoryImpl,
        formSectionRepository: FormSectionRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription,
        SerializableValue(
            creatable,
            FormInstanceCreatable.serializer(),
            false
        ),
        repository
    ) {
        this.formSectionRepository = formSectionRepository
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Rebuilds an operation from a persisted state row; the base class decodes the creatable with
     * the same serializer used when it was stored.
     */
    constructor(
        operationState: PushOperationState,
        repository: FormInstanceRepositoryImpl,
        formSectionRepository: FormSectionRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        operationState,
        FormInstanceCreatable.serializer(),
        repository
    ) {
        this.formSectionRepository = formSectionRepository
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override val operationType: OperationType
        get() = OperationType.CREATE_FORM_INSTANCE

    private val downloadSyncStateKey = DownloadSyncStateKey.FORMS_INSTANCES

    override fun commit() {
        super.commit()

        // Sections are stored only when the creatable has both a native form uid and a section
        // list. Each section is upserted under that form uid, with the creator taken from the
        // creatable.
        creatableModel.nativeFormUid?.let { nativeFormUid ->
            val formSections = creatableModel.formSections
            if (formSections != null) {
                formSections.forEach { formSection ->
                    formSectionRepository.upsert(
                        FormUid(nativeFormUid.uidString),
                        formSection.uid,
                        formSection.assigneeType,
                        formSection.assigneeId,
                        creatableModel.createdBy
                    )
                }
            }
        }
    }

    override fun rollback(reason: RollbackReason) {
        // Mirrors the condition in commit, so the delete runs only when commit would have written
        // sections. It receives only the form uid, not the individual section uids, and runs
        // before the base rollback.
        if (creatableModel.nativeFormUid != null
            && creatableModel.formSections != null) {
            creatableModel.nativeFormUid?.let { nativeFormUid ->
                formSectionRepository.delete(FormUid(nativeFormUid.uidString))
            }
        }

        super.rollback(reason)
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        // The request carries the project, the template uid and the whole creatable, and targets
        // the network's current API environment.
        val request = CreateFormInstanceRequest(
            repository.projectUid,
            creatableModel.formTemplateUid,
            creatableModel,
            network.forgeAPIEnvironment
        )
        val response = network.pushRequest(request)

        if(response is PushQueueNetwork.Response.Success) {
            // On success the response body is decoded as FormInstanceJson and mapped to a
            // FormInstance. A body that does not parse throws here instead of returning a
            // response.
            val formInstance: FormInstance = PG_JSON.decodeFromString<FormInstanceJson>(response.responseData.toKString()).toFormInstance()
            // Only these server-set fields are written back, keyed by the uid that the server
            // returned rather than a local one.
            val fields = listOf(
                FormInstanceFieldValue.CreatedBy(formInstance.createdBy),
                FormInstanceFieldValue.CreatedAt(formInstance.createdAt),
                FormInstanceFieldValue.FormNum(formInstance.formNum),
                FormInstanceFieldValue.FormTemplateUid(formInstance.formTemplateUid),
                FormInstanceFieldValue.LastFetchedAt(formInstance.lastFetchedAt),
                FormInstanceFieldValue.UserCreatedAt(formInstance.userCreatedAt),
                FormInstanceFieldValue.WeatherId(formInstance.weatherId)
            )

            repository.updateMultipleFormInstanceValues(fields, formInstance.uid)
        }

        // The response is returned for success and failure alike; on failure nothing local is
        // changed here.
        return response.operationResponse
    }
}
