/*
 * Holds summary data about custom attribute values across several assets: lists of attribute names
 * grouped by how their values compare, plus value maps, all empty by default.
 */
package com.ixlebex.pgfoundation.feature.assets

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel

data class SharedCAValuesData(
    val customAttributesWithMultipleValues: List<String> = listOf(),
    val customAttributesWithAllNullValues: List<String> = listOf(),
    val customAttributesWithSharedValue: List<String> = listOf(),
    val values: Map<GGAssetCustomAttributeModel, String?> = emptyMap(),
    val sharedValuesMap: Map<String, List<String?>> = emptyMap()
) {
    /**
     * Both checks are linear lookups by exact attribute name in the matching list.
     */
    fun hasMultipleValues(caName: String): Boolean =
        customAttributesWithMultipleValues.contains(caName)

    fun hasAllNullValues(caName: String): Boolean =
        customAttributesWithAllNullValues.contains(caName)
}
