package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

/**
 * Turns a BinaryDataModel into the BinaryData row that BinaryDataQueries.upsertBinary writes.
 * A new row is not marked for purging and has no storage size yet; on a conflict upsertBinary
 * keeps the stored shouldPurge, storageSize and userCreatedAt.
 */
internal object binaryDataModelToBinaryData {
    fun transform(model: BinaryDataModel): BinaryData = BinaryData(
        uid = model.uid,
        downloadURL = model.downloadUrl,
        headers = model.headers,
        relativeFilePath = model.relativeFilePath,
        ownerUid = model.ownerId,
        revision = model.revision,
        type = model.type,
        remoteHost = model.remoteHost,
        initialPriority = model.priority,
        parentUid = model.parentUid,
        overwritable = model.overwrite,
        shouldPurge = false,
        storageSize = null,
        userCreatedAt = model.userCreatedAt,
    )
}
