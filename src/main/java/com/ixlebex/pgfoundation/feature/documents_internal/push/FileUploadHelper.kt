package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.UploadFileRecordUid

/**
 * This is a reusable helper to upload files to OSS
 */
internal interface FileUploadHelper {
    /**
     * @param fileUploadUid: The [fileUploadUid] of the record that we will upload.
     *
     * This will record the [storageUrn] after it is uploaded.
     * If it has already been uploaded, then this operation will not do anything.
     */
    suspend fun uploadFile(fileUploadUid: UploadFileRecordUid): FileUploadResponse
}
