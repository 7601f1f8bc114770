/*
 * Adapts the repository's mapper to a four-argument function type, so it can be passed where a
 * mapper taking uid, version, model id and markup count is expected.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetIn3DModel

internal class AssetIn3DModelMapper(
    private val repository: AssetRepositoryImpl
) : (
    AssetUid,
    Long?,
    String,
    Long?
) -> AssetIn3DModel {
    /**
     * Arguments are forwarded in the same order and unchanged. The result is whatever
     * repository.mapper returns.
     */
    override fun invoke(
        uid: AssetUid,
        version: Long?,
        modelId: String,
        markupsCount: Long?
    ): AssetIn3DModel = repository.mapper(
        uid,
        version,
        modelId,
        markupsCount
    )
}
