/*
 * Uploads a binary file to OSS in two network steps and deletes a stored object by URN, turning
 * each PushQueueNetwork result into a sealed response type. The upload first sends
 * CreateStorageLocationRequest and decodes the returned object id into an OssObject. It then
 * passes that object's bucket and object keys to the S3 direct upload. The second step needs the
 * first step's response, so the order is fixed. Each failing step logs under TAG and returns at
 * once with the failing OperationResponse, so later steps never run.
 */
package com.ixlebex.pgfoundation.binarydata_internal.push

import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.models.oss.OssObject
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.OperationRelatedData
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.CreateStorageResponseJson
import kotlinx.serialization.decodeFromString

public object OssUploadHelper {
    public const val TAG: String = "OssUploadHelper"

    internal suspend fun performOssUploadRequest(
        request: OssUploadRequestData,
        network: PushQueueNetwork
    ): OssUploadResponse {
        val createStorageResponse = network.pushRequest(
            CreateStorageLocationRequest(
                request.fileName,
                request.projectUid,
                network.forgeAPIEnvironment
            )
        ).operationResponse

        if (createStorageResponse !is OperationResponse.Success) {
            Logging.log(LogLevel.ERROR, TAG, "Error: CreateStorageLocationRequest not successful")
            return OssUploadResponse.Failure.CreationStorageFailure.CreateStorageLocationNetworkFailure(
                createStorageResponse
            )
        }

        // A null body becomes an empty one, so missing and empty data both take the no-data
        // failure below.
        val createStorageData =
            createStorageResponse.responseData ?: HTTPResponseData("")
        if (createStorageData.toKString().isEmpty()) {
            Logging.log(
                LogLevel.ERROR,
                TAG,
                "Error: CreateStorageLocationRequest has no response data"
            )
            return OssUploadResponse.Failure.CreationStorageFailure.CreateStorageLocationNoDataFailure(
                createStorageResponse
            )
        }

        // Malformed JSON makes decodeFromString throw out of this method instead of returning a
        // Failure.
        val createStorageResponseObject =
            PG_JSON.decodeFromString<CreateStorageResponseJson>(createStorageData.toKString())
        val ossObject = OssObject(createStorageResponseObject.objectId)

        // Forge endpoint that hands out signed S3 upload URLs for the created object
        val signedS3UploadKey =
            "oss/v2/buckets/" + ossObject.bucketKey + "/objects/" + ossObject.objectKey + "/signeds3upload"

        // Sent to the Forge host as attachment traffic; success here returns the OssObject created
        // above.
        val uploadResponse = network.makeS3DirectUploadRequests(
            APIHost.FORGE,
            request.binaryFilePath,
            signedS3UploadKey,
            request.binaryFileSize,
            operationData = OperationRelatedData.Attachment
        ).operationResponse

        if (uploadResponse !is OperationResponse.Success) {
            Logging.log(LogLevel.ERROR, TAG, "Error: makeS3DirectUploadRequests not successful")
            return OssUploadResponse.Failure.UploadFailure(uploadResponse)
        }

        return OssUploadResponse.Success(ossObject)
    }

    /**
     * Deletes the object the URN names with a single request; any non-success response becomes a
     * Failure carrying it.
     */
    internal suspend fun performOssDeleteRequest(
        storageUrn: String,
        network: PushQueueNetwork
    ): OssDeleteResponse {
        val deleteStorageRequest =
            DeleteStorageLocationRequest(OssObject(storageUrn))
        val response = network.pushRequest(deleteStorageRequest).operationResponse

        if (response !is OperationResponse.Success) {
            Logging.log(LogLevel.ERROR, TAG, "Error: DeleteStorageLocationRequest not successful")
            return OssDeleteResponse.Failure(response)
        }

        return OssDeleteResponse.Success
    }
}
