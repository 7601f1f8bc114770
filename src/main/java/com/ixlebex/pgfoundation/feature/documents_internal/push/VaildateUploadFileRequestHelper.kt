/*
 * Runs the precheck for a queued file upload. It loads the stored upload record and, if the record
 * is already prechecked, returns success without a request. Otherwise it sends a validation
 * request through the push queue network and maps the reply to a ValidationResponse. Every failure
 * outcome writes a failed reason to the repository, and a passing result is recorded through
 * updatePrecheck.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.models.documents.FileUploadFailedReason
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories.UploadFileRepositoryImpl
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.decodeFromString

private const val TAG = "VaildateUploadFileRequestHelper"

internal object VaildateUploadFileRequestHelper {

    suspend fun performPrecheckRequest(
        creatableModel: UploadFileCreatable,
        projectUid: ProjectUid,
        network: PushQueueNetwork,
        repository: UploadFileRepositoryImpl
    ): ValidationResponse {
        val model = repository.getUploadFileByUid(creatableModel.uid).maybe()
        if (model == null) {
            // No stored record for this uid: return Discard and make no request or repository
            // write.
            return ValidationResponse.Discard(creatableModel.uid)
        } else {
            // Used only in log messages, so a null operation uid logs as empty.
            val operationUid = model.operationUid.orEmpty()

            if (model.isPrechecked) {
                // An already prechecked record short-circuits with SUCCESS_TO_FOLDER and an empty
                // message.
                val result = ValidationResult(creatableModel.name, ValidationCode.SUCCESS_TO_FOLDER, "")
                return ValidationResponse.Success(result)
            }

            val request = ValidateUploadFileRequest(projectUid, network.forgeAPIEnvironment, creatableModel)
            return when (val validateResponse = network.pushRequest(request).operationResponse) {
                is OperationResponse.Error -> {
                    Logging.log(
                        LogLevel.ERROR,
                        TAG,
                        "Error: validate upload file to folder error for operation: $operationUid",
                    )
                    // A 404 maps to FOLDER_NOT_FOUND and a 403 to FORBIDDEN. Any other error
                    // status maps to PRECHECK_FAILED. The reason is persisted before
                    // GeneralFailure returns the raw error response.
                    val reason = when (validateResponse.statusCode) {
                        HttpStatusCode.NotFound -> FileUploadFailedReason.FOLDER_NOT_FOUND
                        HttpStatusCode.Forbidden -> FileUploadFailedReason.FORBIDDEN
                        else -> FileUploadFailedReason.PRECHECK_FAILED
                    }
                    repository.setFailedReason(model.uid, reason)
                    ValidationResponse.GeneralFailure(validateResponse)
                }
                is OperationResponse.Success -> {
                    // Missing response data becomes an empty HTTPResponseData, so a null body and
                    // an empty body both reach the throw below.
                    with(validateResponse.responseData ?: HTTPResponseData("")) {
                        if (toString().isEmpty()) {
                            Logging.log(
                                LogLevel.ERROR,
                                TAG,
                                "Error: precheck has no response data for operation: $operationUid",
                            )
                            // This case throws to the caller instead of returning a
                            // ValidationResponse.
                            throw InvalidPushOperationException("Precheck has no response data")
                        } else {
                            // Only the first entry in files is used, and first() throws if the
                            // list is empty.
                            val result = PG_JSON.decodeFromString<ValidateUploadFileRequest.ValidateUploadFileResponse>(toKString()).files
                                .first()
                                .toResult()
                            // A non-null reason means the server's validation code is a failure.
                            // It is stored and returned as PreCheckFailure.
                            val failedReason = result.validateCode.toFailedReason()
                            if (failedReason != null) {
                                repository.setFailedReason(model.uid, failedReason)
                                ValidationResponse.PreCheckFailure(result)
                            } else {
                                repository.updatePrecheck(model.uid, true)
                                ValidationResponse.Success(result)
                            }
                        }
                    }
                }
            }
        }
    }
}
