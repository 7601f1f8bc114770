/*
 * Lists the side-effect requests as a closed set: loading saved filters, a status or custom
 * attributes, logging filter analytics events, and saving filter state. Because the class is
 * sealed, a when over it can be exhaustive.
 */
package com.ixlebex.assets.filters.mobius

import com.evrinex.analyticslib.AttributeType
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel

sealed class FilterEffect {
    object LoadPreSavedFilters : FilterEffect()
    data class LoadStatus(val assetStatusUid: AssetStatusUid) : FilterEffect()
    /**
     * When omitted, query is an empty string and ignorePreSavedFilters is false.
     */
    data class LoadCustomAttributes(
        val query: String = "",
        val ignorePreSavedFilters: Boolean = false
    ) : FilterEffect()

    data class LogFilterByCustomAttrEvent(
        val customAttribute: GGAssetCustomAttributeModel,
        val value: String,
        val sourceFeature: AssetsFeatureSource,
        val filterCount: Int
    ) : FilterEffect()

    /**
     * additionalPayload defaults to null, so callers with no extra data can leave it out.
     */
    data class LogFilterByStandardAttrEvent(
        val attributeType: AttributeType,
        val value: String,
        val sourceFeature: AssetsFeatureSource,
        val filterCount: Int,
        val additionalPayload: String? = null
    ) : FilterEffect()

    data class SaveFiltersState(val currentState: FiltersState) : FilterEffect()
}
