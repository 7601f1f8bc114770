package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import kotlinx.serialization.Serializable

/**
 * Filter on a custom asset attribute and its selected values.
 */
@Serializable
data class GGAssetCustomAttributeFilter(
    val attribute: GGAssetCustomAttributeModel? = null,
    val selectedValues: LinkedHashSet<CustomAttributeValue> = LinkedHashSet(),
    val singleSelect: Boolean = true
)
