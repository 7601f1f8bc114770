package com.ixlebex.android.io.postprocessing

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.binaryData.PostprocessingBinaryDataModel

/**
 * Noop processor for binary types that have no dedicated processor.
 */
object UnsupportedPostProcessor : BinaryDataModelPostProcessor {

    /**
     * Always false, so types without a processor count as unprocessed, never as succeeding.
     */
    override fun process(processingModel: PostprocessingBinaryDataModel, projectUid: ProjectUid): Boolean {
        return false
    }
}
