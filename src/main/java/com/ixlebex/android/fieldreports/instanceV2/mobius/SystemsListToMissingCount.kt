/*
 * Converts the domain-model AssetListAndMissingCount into the missingdata type of the same name
 * via that type's constructor; both names are fully qualified to keep them apart.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount

internal object SystemsListToMissingCount :
    (AssetListAndMissingCount) -> com.ixlebex.android.fieldreports.references.missingdata.AssetListAndMissingCount {
    override fun invoke(systemsList: AssetListAndMissingCount) =
        com.ixlebex.android.fieldreports.references.missingdata.AssetListAndMissingCount(systemsList)
}
