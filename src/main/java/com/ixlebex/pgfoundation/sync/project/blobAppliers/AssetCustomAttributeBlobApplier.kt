/*
 * Syncs asset custom attribute definitions from a server response. Each server model is copied
 * into an AssetCustomAttribute, keeping its audit fields, version, data type, enum values and
 * required flag. The batch is saved through the internal repository before the deleted uids are
 * removed. Only valuesJson changes shape, since it is stored as an encoded string rather than as
 * the parsed object.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.assets.project.AssetCustomAttribute
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.GGAssetCustomAttributeResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.encodeToString
import kotlinx.serialization.KSerializer

internal class AssetCustomAttributeBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGAssetCustomAttributeResponseJson> {

    override val serializer: KSerializer<GGAssetCustomAttributeResponseJson> =
        GGAssetCustomAttributeResponseJson.serializer()

    override fun saveResponse(response: GGAssetCustomAttributeResponseJson) {
        // When valuesJson is present, encodeToString turns it into a string; a null value stays
        // null through the safe call instead of being encoded.
        val currentMap = response.current.lazyMap { serverModel ->
            AssetCustomAttribute(
                uid = serverModel.uid,
                displayName = serverModel.displayName,
                description = serverModel.description,
                maxLengthOnIngress = serverModel.maxLengthOnIngress,
                defaultValue = serverModel.defaultValue,
                dataType = serverModel.dataType,
                enumValues = serverModel.enumValues,
                createdAt = serverModel.createdAt,
                createdBy = serverModel.createdBy,
                updatedAt = serverModel.updatedAt,
                updatedBy = serverModel.updatedBy,
                deletedAt = serverModel.deletedAt,
                deletedBy = serverModel.deletedBy,
                version = serverModel.version,
                name = serverModel.name,
                isRequired = serverModel.isRequired,
                valuesJson = serverModel.valuesJson?.encodeToString()
            )
        }

        // Saving before deleting means a uid sent in both lists is acted on by the delete last.
        val deleted = response.deleted
        objectRepository.internalAssetCustomAttributeRepository.saveFromServer(currentMap)
        objectRepository.internalAssetCustomAttributeRepository.delete(deleted)
    }
}
