/*
 * Exposes the fragment's custom attribute value query as a function from a filter to its list of
 * value strings.
 */
package com.ixlebex.assets.filters

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter

/**
 * Keeps the fragment strongly reachable while this lookup is held.
 */
class CustomAttributeValuesLookupFourth(private val fragment: AssetsFiltersFragment) : (GGAssetCustomAttributeFilter) -> List<String> {
    override fun invoke(filter: GGAssetCustomAttributeFilter): List<String> =
            fragment.getCustomAttributeValues(filter)
}
