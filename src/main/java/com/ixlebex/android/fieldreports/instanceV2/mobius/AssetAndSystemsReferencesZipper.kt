/*
 * Merges the assets result and the systems result into one SetAssetReferenceList action, taking
 * assets first and systems second.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.AssetReferenceInfo
import com.ixlebex.android.fieldreports.references.missingdata.AssetListAndMissingCount

internal object AssetAndSystemsReferencesZipper : (
    AssetListAndMissingCount,
    AssetListAndMissingCount
) -> FormInstanceMobius.Action.SetAssetReferenceList {

    override operator fun invoke(
        assetsList: AssetListAndMissingCount,
        systemsList: AssetListAndMissingCount
    ): FormInstanceMobius.Action.SetAssetReferenceList {
        // The plus operator on AssetListAndMissingCount combines both inputs before wrapping, so
        // how lists and missing counts merge is decided by that type's operator.
        return FormInstanceMobius.Action.SetAssetReferenceList(
            AssetReferenceInfo(assetsList + systemsList)
        )
    }
}
