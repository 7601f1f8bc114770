/*
 * Outcomes of FileUploadHelper.uploadFile. Discard carries only the uid, because no record was
 * found. Both Failure cases keep the loaded record, and Success wraps the record with the
 * OssObject it was stored as.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.binarydata_internal.push.OssUploadResponse
import com.ixlebex.pgfoundation.domain.models.oss.OssObject
import com.ixlebex.pgfoundation.feature.documents.models.UploadFileModel

internal sealed class FileUploadResponse {
    data class Discard(val uploadFileId: UploadFileRecordUid) : FileUploadResponse()
    /**
     * fileUpload is open so each data subclass can redeclare it as its own constructor property.
     */
    sealed class Failure(open val fileUpload: UploadFileModel) : FileUploadResponse() {
        data class BinaryPathEmpty(override val fileUpload: UploadFileModel) :
            Failure(fileUpload)

        data class Upload(
            override val fileUpload: UploadFileModel,
            val ossFailure: OssUploadResponse.Failure
        ) : Failure(fileUpload)
    }

    data class FileUploadSuccessData(
        val fileUpload: UploadFileModel,
        val ossObject: OssObject
    )

    data class Success(
        val data: FileUploadSuccessData
    ) : FileUploadResponse()
}
