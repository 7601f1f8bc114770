/*
 * Describes one hidden RFI file with its creator, version, storage and path details; only id and
 * lineageUrn are non-null, so every other field may be missing.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.RfiHiddenFileUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

data class RfiHiddenFilesModel (
    val id: RfiHiddenFileUid,
    val name: String?,
    val createUserId: String?,
    val createUserName: String?,
    val tipVersionUrn: String?,
    val fileName: String?,
    val storageUrn: String?,
    val lineageUrn: String,
    val createTime: String?,
    val relativeFilePath: String?,
    val type: BinaryType?
)
