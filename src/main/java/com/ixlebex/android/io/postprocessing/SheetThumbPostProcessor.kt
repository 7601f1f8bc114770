/*
 * Extracts a sheet thumbnail from its parent container file into the binary's own local file, and
 * reports success as a Boolean instead of throwing.
 */
package com.ixlebex.android.io.postprocessing

import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.parsers.PugReader
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.binaryData.PostprocessingBinaryDataModel
import timber.log.Timber

class SheetThumbPostProcessor(private val fileSystem: FileSystem) : BinaryDataModelPostProcessor {

    override fun process(processingModel: PostprocessingBinaryDataModel, projectUid: ProjectUid): Boolean {
        try {
            // The parent model's file is the source that PugReader reads; the binary's own path is
            // only the destination.
            val containerFile = fileSystem.getLocalFile(processingModel.parentModel.relativeFilePath)
            val localFile = fileSystem.getLocalFile(processingModel.relativeFilePath)
            PugReader(containerFile).saveThumbnailFile(fileSystem.createLocalFile(localFile))
            return true
        } catch (e: Exception) {
            Timber.w(e)
        }
        return false
    }
}
