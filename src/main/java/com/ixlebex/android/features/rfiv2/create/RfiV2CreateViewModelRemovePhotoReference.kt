package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.dmodel.AssetReference

/**
 * Removes the references whose asset uid matches [photoUid] from the view model.
 */
internal class RfiV2CreateViewModelRemovePhotoReference(
  private val photoUid: String,
  private val model: RfiV2CreateViewModel
) : (List<AssetReference>) -> Unit {

  override fun invoke(references: List<AssetReference>) {
    references.forEach {
      // Runs once per matching reference, so repeated entries with photoUid remove the same uid
      // more than once.
      if (it.assetUid == photoUid) {
        model.removeAssetReference(it.assetUid)
      }
    }
  }
}
