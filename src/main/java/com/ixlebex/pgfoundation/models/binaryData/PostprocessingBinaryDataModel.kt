/*
 * Bundles one binary item's identifiers, owner and relative file path with the network model it
 * was derived from.
 */
package com.ixlebex.pgfoundation.models.binaryData

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

data class PostprocessingBinaryDataModel(
    val uid: BinaryUid,
    val type: BinaryType,
    val ownerId: String,
    val relativeFilePath: String,
    val parentModel: BinaryDataModel
)
