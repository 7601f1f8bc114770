/*
 * Makes sure the binary of one upload-file record is stored in OSS and returns its OssObject. It
 * loads the record from the repository and reuses a storage URN already saved on it. Otherwise it
 * uploads from the record's binary path and writes the returned URN back to the record. A missing
 * record gives Discard; an empty binary path or a failed OSS upload gives a Failure that carries
 * the record.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UploadFileRecordUid
import com.ixlebex.pgfoundation.binarydata_internal.push.OssUploadHelper
import com.ixlebex.pgfoundation.binarydata_internal.push.OssUploadRequestData
import com.ixlebex.pgfoundation.binarydata_internal.push.OssUploadResponse
import com.ixlebex.pgfoundation.domain.models.oss.OssObject
import com.ixlebex.pgfoundation.feature.documents.repositories.UploadFileRepository
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

internal class FileUploadHelperImpl(
    private val network: PushQueueNetwork,
    private val fileUploadRepository: UploadFileRepository,
    private val projectUid: ProjectUid
) : FileUploadHelper {
    override suspend fun uploadFile(fileUploadUid: UploadFileRecordUid): FileUploadResponse {
        // A record that can't be found ends the call with Discard; nothing is uploaded.
        val fileUpload = fileUploadRepository.getUploadFileByUid(fileUploadUid).maybe()
            ?: return FileUploadResponse.Discard(fileUploadUid)

        val existing = fileUpload.storageUrn
        // A non-empty stored URN means an earlier call already uploaded this record, so success is
        // returned without any network call.
        return if (!existing.isNullOrEmpty()) {
            val ossUrn = OssObject(existing)
            FileUploadResponse.Success(
                FileUploadResponse.FileUploadSuccessData(
                    fileUpload,
                    ossUrn
                )
            )
        } else if (fileUpload.binaryPath.isEmpty()) {
            // With no URN and no local binary there is nothing to upload, so it fails without a
            // request.
            FileUploadResponse.Failure.BinaryPathEmpty(fileUpload)
        } else {

            // The record's uid string is sent together with its name, project, path and size.
            val data = OssUploadRequestData(
                fileUploadUid.uidString,
                fileUpload.name,
                projectUid,

                fileUpload.binaryPath,
                fileUpload.fileSize
            )

            when (val uploadFileToOssResult = OssUploadHelper.performOssUploadRequest(data, network)) {
                is OssUploadResponse.Success -> {
                    // Saving the URN before returning means a later call for the same uid takes
                    // the early return above instead of uploading again.
                    fileUploadRepository.updateStorageUrn(
                        fileUploadUid,
                        uploadFileToOssResult.ossObject.urn
                    )
                    FileUploadResponse.Success(
                        FileUploadResponse.FileUploadSuccessData(
                            fileUpload,
                            uploadFileToOssResult.ossObject
                        )
                    )
                }
                is OssUploadResponse.Failure -> {
                    // The OSS failure is kept so callers can inspect why the upload failed.
                    FileUploadResponse.Failure.Upload(
                        fileUpload,
                        uploadFileToOssResult
                    )
                }
            }
        }
    }
}
