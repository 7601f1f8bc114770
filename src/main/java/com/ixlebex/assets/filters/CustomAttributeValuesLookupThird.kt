/*
 * Lets a filter's custom attribute values be looked up by function call, delegating every call to
 * the fragment's query.
 */
package com.ixlebex.assets.filters

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter

/**
 * Holds the fragment strongly while this lookup is held.
 */
class CustomAttributeValuesLookupThird(private val fragment: AssetsFiltersFragment) : (GGAssetCustomAttributeFilter) -> List<String> {
    override fun invoke(filter: GGAssetCustomAttributeFilter): List<String> =
            fragment.getCustomAttributeValues(filter)
}
