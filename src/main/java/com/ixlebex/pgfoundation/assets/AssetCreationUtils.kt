package com.ixlebex.pgfoundation.assets

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetDetailModel

interface AssetCreationUtils {
    /**
     * Creates an asset with the given uid, name and category and returns its model.
     * operationDescription goes to the store along with it.
     */
    fun createAsset(
        assetUid: AssetUid,
        assetName: String,
        category: GGAssetCategoryModel,
        operationDescription: String,
    ): GGAssetDetailModel

    /**
     * Returns the first validation error found for the given asset data, or null if the data is valid.
     */
    fun validateAssetCreationData(
        model: GGAssetDetailModel,
        // Required attributes will be derived from this list
        customAttributes: List<GGAssetCustomAttributeModel>,
        customAttributeValues: Map<String, CustomAttributeValueWrapper>
    ): CreateAssetValidationError?
}
