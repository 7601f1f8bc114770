package com.ixlebex.android.io.postprocessing

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.binaryData.PostprocessingBinaryDataModel

/**
 * Defines the entry point for a post processor for a [PostprocessingBinaryDataModel].
 */
interface BinaryDataModelPostProcessor {

    /**
     * Per-binary-type logic used to process binaries that need manipulation before they will be usable by the app.
     *
     * @param processingModel the model representing the binary
     * @param projectUid the project that the model belongs to
     *
     * @return true if the binary was processed successfully (false otherwise)
     */
    fun process(processingModel: PostprocessingBinaryDataModel, projectUid: ProjectUid): Boolean
}
