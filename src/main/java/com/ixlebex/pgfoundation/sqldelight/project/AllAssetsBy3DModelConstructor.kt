/*
 * Builds an AllAssetsBy3DModel from four column values, passing each through unchanged and in the
 * same order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid

/**
 * Its Function4 signature matches the mapper type that AllAssetsBy3DModelCursorMapper takes, so
 * this object can be passed as that mapper.
 */
internal object AllAssetsBy3DModelConstructor :
    Function4<AssetUid, Long?, String, Long, AllAssetsBy3DModel> {
    override fun invoke(
        uid: AssetUid,
        modelElementId: Long?,
        colorIndex: String,
        placementId: Long,
    ): AllAssetsBy3DModel = AllAssetsBy3DModel(
        uid,
        modelElementId,
        colorIndex,
        placementId,
    )
}
