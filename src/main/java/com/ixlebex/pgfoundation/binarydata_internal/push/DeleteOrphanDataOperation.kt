/*
 * Push-queue delete operation that removes an orphaned binary object from storage by its storage
 * URN. It is built either from a URN and description or from a persisted PushOperationState, and
 * both constructors pass OrphanDataCreatable's serializer to the base DeleteOperation.
 * performOperation sends the storage delete through OssUploadHelper and only logs the outcome.
 * fetchCurrentCreatable takes a snapshot of the repository record before the delete.
 */
package com.ixlebex.pgfoundation.binarydata_internal.push

import com.ixlebex.pgfoundation.binarydata_internal.repositories.OrphanDataRepositoryImpl
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanData
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.DeleteOperation

internal class DeleteOrphanDataOperation : DeleteOperation<OrphanData, String, OrphanDataRepositoryImpl, OrphanDataCreatable>
{
    override val operationType = OperationType.DELETE_ORPHAN_DATA

    constructor(storageUrn: String, localizedDescription: String,
                repository: OrphanDataRepositoryImpl):
            super(localizedDescription, storageUrn, OrphanDataCreatable.serializer(), repository)

    constructor(operationState: PushOperationState, repository: OrphanDataRepositoryImpl):
            super(operationState, OrphanDataCreatable.serializer(), repository)

    /**
     * Alias for the base class's targetIdentifier, which the first constructor fills with the
     * storage URN.
     */
    private val storageUrn: String
        get() = targetIdentifier

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse
    {
        val networkResponse = OssUploadHelper.performOssDeleteRequest(storageUrn, network)
        // Both outcomes are only logged under the operation type's name, and the returned result
        // below does not depend on which branch ran.
        when(networkResponse)
        {
            OssDeleteResponse.Success -> Logging.log(LogLevel.INFO, operationType.name,
                "Success Performing Oss delete")
            is OssDeleteResponse.Failure -> Logging.log(LogLevel.ERROR, operationType.name,
                                                        "Error Performing Oss delete")
        }

        // For purposes of cleanup, there is nothing that can be done for any of the failure cases, so we
        // regard all delete operations as success and remove the operation from the database
        return OperationResponse.Success(null)
    }

    /**
     * Looks up the orphan record by URN and copies its storageUrn and operationUid into a
     * creatable. If no record exists, it throws InvalidPushOperationException instead of returning
     * a value.
     */
    override fun fetchCurrentCreatable(): OrphanDataCreatable
    {
        val orphanData = repository.getOrphanDataByStorageUrn(storageUrn)
            .maybe() ?: throw InvalidPushOperationException("Failed to fetch current orphan data prior to a delete")

        return OrphanDataCreatable(orphanData.storageUrn, orphanData.operationUid)
    }
}
