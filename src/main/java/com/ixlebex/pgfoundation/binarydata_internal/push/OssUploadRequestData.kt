/*
 * Upload inputs: name and project create the storage; path and size drive the upload.
 */
package com.ixlebex.pgfoundation.binarydata_internal.push

import com.ixlebex.pgfoundation.ProjectUid

public data class OssUploadRequestData(
    val entityUid: String,
    val fileName: String,
    val projectUid: ProjectUid,
    val binaryFilePath: String,
    val binaryFileSize: Long
)
