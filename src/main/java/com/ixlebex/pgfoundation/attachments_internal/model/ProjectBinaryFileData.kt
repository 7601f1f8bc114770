/*
 * Value holder pairing a binary file name with its binary type and owner id.
 */
package com.ixlebex.pgfoundation.attachments_internal.model

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

data class ProjectBinaryFileData (
    val binaryFileName: String,
    val binaryType: BinaryType,
    val ownerId: String
)
