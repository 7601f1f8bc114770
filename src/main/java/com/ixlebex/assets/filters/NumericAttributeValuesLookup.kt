/*
 * Wraps the fragment's numeric attribute value query as a function from a filter to its value
 * strings; the fragment is held strongly.
 */
package com.ixlebex.assets.filters

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter

class NumericAttributeValuesLookup(private val fragment: AssetsFiltersFragment) : (GGAssetCustomAttributeFilter) -> List<String> {
    override fun invoke(filter: GGAssetCustomAttributeFilter): List<String> =
            fragment.getNumericAttributeValues(filter)
}
