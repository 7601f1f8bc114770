package com.ixlebex.pgfoundation.feature.attachments.models

import com.ixlebex.pgfoundation.network.models.BinaryDataModel

/**
 * A data class that represents binary data and its size
 *
 * @param binary The binary data
 * @param size The size of the binary data
 */
data class BinaryDataModelAndSize(
    val binary: BinaryDataModel,
    val size: Long
)
