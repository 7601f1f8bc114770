/*
 * Groups the inputs for creating an asset into one immutable value: the chosen category, location
 * and status, the available categories, the barcode, name and description, a missing-fields flag,
 * the current and previous custom attributes with their values, a status set and cursor positions
 * keyed by string.
 */
package com.ixlebex.assets.viewmodels

import com.ixlebex.pgfoundation.feature.assets.models.asset.CompleteAssetStatusSet
import com.ixlebex.pgfoundation.feature.assets.models.asset.CustomAttributeValueWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.models.location.GGLocationModel

/**
 * Every property has a default, so CreationState() is an empty starting state. The generated
 * copy() returns a new instance with chosen fields changed. The custom attribute data comes in two
 * pairs, previous and current, each pairing a list with a String-keyed value map. Only
 * cursorIndexes and missingFields default to non-null values.
 */
data class CreationState(
        val selectedCategory: GGAssetCategoryModel? = null,
        val selectedLocation: GGLocationModel? = null,
        val selectedStatus: GGAssetStatusModel? = null,
        val categories: List<GGAssetCategoryModel>? = null,
        val barcode: String? = null,
        val assetName: String? = null,
        val assetDescription: String? = null,
        val missingFields: Boolean = false,
        val previousCustomAttributes: List<GGAssetCustomAttributeModel>? = null,
        val previousCustomAttributeValuesMap: Map<String, CustomAttributeValueWrapper>? = null,
        val customAttributes: List<GGAssetCustomAttributeModel>? = null,
        val customAttributeValuesMap: Map<String, CustomAttributeValueWrapper>? = null,
        val statusSet: CompleteAssetStatusSet? = null,
        val cursorIndexes: Map<String, Int> = emptyMap()
)
