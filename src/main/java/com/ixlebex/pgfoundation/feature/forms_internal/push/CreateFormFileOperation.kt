/*
 * A push-queue create operation for a form file that uploads the file through the network's S3
 * upload helper. One constructor rebuilds it from a stored PushOperationState, and the other
 * starts it from a new FormFileCreatable. performOperation sends the local path, uid and size to
 * the CACAHUETE host with two paths built from the repository's project uid and the creatable's
 * ids. If the upload calls return, it reports success with no payload. updateSyncState is empty,
 * so downloadSyncStateKey and the repository are only held here.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.push

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.forms.project.FormFile
import com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories.FormFileRepositoryImpl
import com.ixlebex.pgfoundation.feature.forms_internal.models.FormFileCreatable
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation

class CreateFormFileOperation : CreateOperation<FormFile, FormFileUid, FormFileRepositoryImpl, FormFileCreatable>,
                                SyncStateAwareOperation {
    override val operationType: OperationType
        get() = OperationType.CREATE_FORM_FILE

    /**
     * This getter always returns the form-files key, whichever constructor was used.
     */
    val downloadSyncStateKey: DownloadSyncStateKey
        get() = DownloadSyncStateKey.FORMS_FILES

    val downloadSyncStateRepository: ProjectDownloadSyncStateRepository

    /**
     * Rebuilds a queued operation from its stored state. The base class decodes the payload with
     * the FormFileCreatable serializer.
     */
    constructor(
        operationState: PushOperationState,
        repository: FormFileRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, FormFileCreatable.serializer(), repository) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    /**
     * Starts a new operation. The creatable is wrapped with its serializer so the base class can
     * store it in the queue.
     */
    constructor(
        localizedDescription: String,
        creatable: FormFileCreatable,
        repository: FormFileRepositoryImpl,
        downloadSyncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(
        localizedDescription,
        SerializableValue(creatable, FormFileCreatable.serializer(), false),
        repository
    ) {
        this.downloadSyncStateRepository = downloadSyncStateRepository
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {

        // Suspends until the upload helper returns, and any exception it throws propagates past
        // the success return. The first path names the project's file collection. The second path
        // nests the file uid under the field report type and report instance uids.
        network.makeS3UploadRequestsForms(
            APIHost.CACAHUETE,
            creatableModel.filePath,
            "/v3/project/${repository.projectUid}/field-report-files",
            creatableModel.fileUid,
            creatableModel.fileSize,
            "/v3/project/${repository.projectUid}/field-report-types/${creatableModel.fieldReportTypeUid}/reports/${creatableModel.fieldReportInstanceUid}/files/${creatableModel.fileUid}"
        )

        // Anything the upload helper produces is ignored, and success is always reported with a
        // null payload.
        return OperationResponse.Success(null)
    }

    // Intentionally does nothing.
    override fun updateSyncState(responseString: String) { }
}
