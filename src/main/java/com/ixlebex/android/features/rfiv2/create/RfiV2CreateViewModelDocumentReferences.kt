/*
 * Keeps only the asset references whose type is DOCUMENT, in their original order.
 */
package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.dmodel.AssetReference

internal object RfiV2CreateViewModelDocumentReferences :
  (List<AssetReference>) -> List<AssetReference> {
  /**
   * References of any other type are dropped; with no match the result is empty.
   */
  override fun invoke(references: List<AssetReference>): List<AssetReference> =
    references.filter { it.assetType == AssetReference.AssetType.DOCUMENT }
}
