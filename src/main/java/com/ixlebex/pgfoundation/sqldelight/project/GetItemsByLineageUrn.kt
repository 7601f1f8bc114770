/*
 * Holds one item record as an immutable value, pairing a required id and lineage URN with optional
 * descriptive fields.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.RfiHiddenFileUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

/**
 * Only id and lineageUrn are non-null; check the other fields before using them.
 */
data class GetItemsByLineageUrn(
    val id: RfiHiddenFileUid,
    val lineageUrn: String,
    val name: String?,
    val createUserId: String?,
    val createUserName: String?,
    val tipVersionUrn: String?,
    val fileName: String?,
    val storageUrn: String?,
    val createTime: String?,
    val relativeFilePath: String?,
    val type: BinaryType?,
)
