/*
 * Builds the updated reference list as a new list, leaving the input list unchanged.
 */
package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.dmodel.AssetReference

/**
 * Applies a [RfiV2CreateViewModel.ReferenceOperation] to the existing references.
 */
internal object RfiV2CreateViewModelReferences :
  (List<AssetReference>, RfiV2CreateViewModel.ReferenceOperation) -> List<AssetReference> {
  /**
   * Add appends the new references after the existing ones without checking for duplicates; Remove
   * drops every reference whose assetUid is among the given uids, so removing uid b from
   * references a, b, c leaves a, c.
   */
  override fun invoke(
    existingReferences: List<AssetReference>,
    operation: RfiV2CreateViewModel.ReferenceOperation
  ): List<AssetReference> =
    when (operation) {
      is RfiV2CreateViewModel.ReferenceOperation.Add ->
        existingReferences + operation.assetReferences
      is RfiV2CreateViewModel.ReferenceOperation.Remove ->
        existingReferences.filter { !operation.assetReferenceUids.contains(it.assetUid) }
    }
}
