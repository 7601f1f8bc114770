/*
 * Maps a network BinaryDataModel to a BinaryData by copying eleven model fields in order, fixing
 * the next two constructor arguments to false and null, and passing userCreatedAt last. The object
 * has no fields, so one shared instance can be handed to anything that expects a (BinaryDataModel)
 * -> BinaryData.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.feature.binarydata.project.BinaryData
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

import kotlin.jvm.internal.Lambda

// Converts a BinaryDataModel into a BinaryData that is not remote-only
internal object BinaryDataModelConverter : Lambda<BinaryData>(1), (BinaryDataModel) -> BinaryData {
    /**
     * Each call builds a new BinaryData. No state is kept between calls. The two fixed arguments
     * ignore whatever the model holds.
     */
    override fun invoke(binaryDataModel: BinaryDataModel) =
        BinaryData(
            binaryDataModel.uid,
            binaryDataModel.downloadUrl,
            binaryDataModel.headers,
            binaryDataModel.relativeFilePath,
            binaryDataModel.ownerId,
            binaryDataModel.revision,
            binaryDataModel.type,
            binaryDataModel.remoteHost,
            binaryDataModel.priority,
            binaryDataModel.parentUid,
            binaryDataModel.overwrite,
            false,
            null,
            binaryDataModel.userCreatedAt
        )
}
