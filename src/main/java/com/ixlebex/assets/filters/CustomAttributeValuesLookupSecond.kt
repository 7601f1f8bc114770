/*
 * Turns the fragment's getCustomAttributeValues into a function value, so it can be handed to code
 * that only knows the function type.
 */
package com.ixlebex.assets.filters

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter

/**
 * The fragment stays reachable for the lifetime of this object.
 */
class CustomAttributeValuesLookupSecond(private val fragment: AssetsFiltersFragment) : (GGAssetCustomAttributeFilter) -> List<String> {
    override fun invoke(filter: GGAssetCustomAttributeFilter): List<String> =
            fragment.getCustomAttributeValues(filter)
}
