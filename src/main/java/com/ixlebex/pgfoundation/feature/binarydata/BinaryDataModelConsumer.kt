/*
 * Declares what a binary-data store must offer: building local paths, recording binaries being
 * uploaded, marking a project's upload as finished, and deleting binaries by model or by owner id
 * and type.
 */
package com.ixlebex.pgfoundation.feature.binarydata

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import java.io.File

interface BinaryDataModelConsumer {
    fun absolutePath(relativeFilePath: String): String
    fun projectBinaryPath(binaryFileName: String, binaryType: BinaryType, ownerId: String): String

    /**
     * Each model is passed with a Long size.
     */
    fun commitUploadingBinaries(binariesAndSize: List<Pair<BinaryDataModel, Long>>)
    fun getBinariesForUploaded(fileName: String, subPath: String, projectUid: ProjectUid, ownerId: String, type: BinaryType, remote: BinaryResourceRemote): List<BinaryDataModel>
    fun uploadFileCompleted(projectUid: ProjectUid)
    fun deleteBinaries(binaries: List<BinaryDataModel>)
    /**
     * Selects binaries by owner ids and types instead of by model.
     */
    fun deleteBinaries(ownerIds: Collection<String>, types: Collection<BinaryType>)
}
