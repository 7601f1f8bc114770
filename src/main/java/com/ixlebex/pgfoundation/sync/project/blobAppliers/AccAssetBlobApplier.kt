/*
 * Applies one downloaded asset sync response to the project's local asset storage and, when
 * enabled, to its full-text search index. saveResponse works in a fixed order: an optional wipe on
 * overwrite, then saving the current assets, then indexing them, then removing deleted ones from
 * both the table and the index. The index is touched only when the GG_ASSETS_FTS project flag is
 * on and the preferences report the index table's integrity as OK.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.models.extensions.convertToAsset
import com.ixlebex.pgfoundation.feature.assets_internal.util.AssetsPreferences
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetResponseJson

internal class AccAssetBlobApplier(
    private val objectRepository: ProjectObjectRepository,
    private val keyValueStore: KeyValueStore?,
    private val projectFeatureFlagsStore: ProjectFeatureFlagsStore,
) : BlobApplier<AssetResponseJson> {
    override val serializer = AssetResponseJson.serializer()

    private val TAG = "AssetSync"

    /**
     * Without a key-value store this is null. The integrity checks below then yield null rather
     * than true, so every index update is skipped.
     */
    private val assetsPreferences: AssetsPreferences? = keyValueStore?.let {
        AssetsPreferences.create(
            projectUid = objectRepository.projectUid,
            booleanSetter = keyValueStore::putBoolean,
            booleanGetter = keyValueStore::getBoolean,
            removeKey = keyValueStore::remove,
            longSetter = keyValueStore::putLong,
            longGetter = keyValueStore::getLong
        )
    }

    override fun saveResponse(response: AssetResponseJson) {
        // A null or false overwrite means no wipe. The wipe runs before the save, so the assets in
        // this response remain afterwards.
        if (response.overwrite == true) {
            Logging.debug(TAG, "Deleting all Assets due to overwrite flag")
            objectRepository.internalAssetRepository.deleteAll()
        }
        // The same converted assets go to both the table save and the index upsert.
        val assets = response.current.lazyMap {
            it.convertToAsset()
        }

        val assetRepository: AssetRepositoryImpl = objectRepository.internalAssetRepository
        assetRepository.saveFromServer(assets)

        // The flag and the integrity state are read here and read again for deletions, so each
        // index step checks them on its own.
        if (isFTSFeatureFlagEnabled()) {
            if (assetsPreferences?.isFTSTableIntegrityOk() == true) {
                assetRepository.upsertAssetFTS(assets)
            }
        }

        // Deletions run after saves, so an asset listed in both current and deleted ends up
        // removed.
        if (response.deleted.isNotEmpty()) {
            assetRepository.delete(response.deleted)
            if (isFTSFeatureFlagEnabled()) {
                if (assetsPreferences?.isFTSTableIntegrityOk() == true) {
                    assetRepository.deleteAssetsFTS(response.deleted)
                }
            }
        }
    }

    private fun isFTSFeatureFlagEnabled(): Boolean {
        return projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_ASSETS_FTS)
    }
}
