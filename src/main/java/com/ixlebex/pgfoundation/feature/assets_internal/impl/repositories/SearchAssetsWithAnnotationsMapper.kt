/*
 * Function object that builds a GGAssetSheetViewModel for one search result by forwarding the
 * row's six asset columns plus an annotation-loading flag to the repository's
 * ggAssetSheetViewMapper.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel

private class SearchAssetsWithAnnotationsMapper(
    private val repository: AssetRepositoryImpl
) : (AssetUid, String?, String, String?, String?, String?, Boolean) -> GGAssetSheetViewModel {
    /**
     * annotationLoadingEnabled goes through as the seventh argument; its effect on the result is
     * decided by ggAssetSheetViewMapper, not here.
     */
    override fun invoke(
        uid: AssetUid,
        name: String?,
        assignedOrgUid: String,
        locationUid: String?,
        statusUid: String?,
        categoryUid: String?,
        annotationLoadingEnabled: Boolean
    ) =
        repository.ggAssetSheetViewMapper(
            uid,
            name,
            assignedOrgUid,
            locationUid,
            statusUid,
            categoryUid,
            annotationLoadingEnabled
        )
}
