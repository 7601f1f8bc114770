/*
 * Sealed set of side effects a bulk action can request, so handlers match exhaustively: delete
 * annotations by uid, or duplicate assets with their annotations.
 */
package com.ixlebex.assetspt.mobius.bulk

import com.ixlebex.android.annotations.utils.AssetLocalizationHelper

sealed class BulkEffect {
    data class DeleteAssetAnnotation(
        val annotationUids: List<String>,
        val operationsDescription: String
    ) : BulkEffect()

    /**
     * Carries a localization helper alongside both uid lists.
     */
    data class DuplicateAssets(
        val annotationUids: List<String>,
        val assetUids: List<String>,
        val localizationHelper: AssetLocalizationHelper
    ) : BulkEffect()
}
