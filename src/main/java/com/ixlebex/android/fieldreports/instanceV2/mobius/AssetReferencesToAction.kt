/*
 * Wraps an asset list with its missing count into an AssetReferenceInfo inside a
 * SetAssetReferenceList action, serving as the map step of AssetReferencesEffectHandler.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.AssetReferenceInfo
import com.ixlebex.android.fieldreports.references.missingdata.AssetListAndMissingCount

internal object AssetReferencesToAction : (AssetListAndMissingCount) -> FormInstanceMobius.Action.SetAssetReferenceList {
    override fun invoke(effect: AssetListAndMissingCount)
        = FormInstanceMobius.Action.SetAssetReferenceList(AssetReferenceInfo(effect))

}
