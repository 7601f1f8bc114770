/*
 * Declares a suspending post-processing step for downloaded binary data that may throw
 * DecompressionFailedException.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.utility.DecompressionFailedException

interface BinaryPostProcessor {
    @Throws(DecompressionFailedException::class)
    suspend fun postProcess(binaryDataModel: BinaryDataModel): Boolean
}
