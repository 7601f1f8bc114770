/*
 * Chooses a post processor from a binary model's type, so callers can run process without knowing
 * which types need work.
 */
package com.ixlebex.android.io.postprocessing

import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.models.binaryData.PostprocessingBinaryDataModel

class PostProcessorFactory(private val fileSystem: FileSystem) {

    fun getProcessor(processingModel: PostprocessingBinaryDataModel): BinaryDataModelPostProcessor {
        // Only sheet thumbnails get real processing; any other type falls back to the shared no-op
        // object, whose process always returns false.
        return when (processingModel.type) {
            BinaryType.SHEET_THUMBNAIL -> SheetThumbPostProcessor(fileSystem)
            else -> UnsupportedPostProcessor
        }
    }

}
