/*
 * Wraps the fragment's custom attribute value query as a plain function, so a filter's values can
 * be fetched by code that only expects a function.
 */
package com.ixlebex.assets.filters

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter

/**
 * Holds a strong reference to the fragment for as long as this lookup lives.
 */
class CustomAttributeValuesLookup(private val fragment: AssetsFiltersFragment) : (GGAssetCustomAttributeFilter) -> List<String> {
    override fun invoke(filter: GGAssetCustomAttributeFilter): List<String> =
            fragment.getCustomAttributeValues(filter)
}
