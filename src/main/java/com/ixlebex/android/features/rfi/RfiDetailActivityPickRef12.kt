/*
 * Hands the picked asset uids to the activity's saveAssets as DOCUMENT references; the uid
 * collection must be non-null, and the saving itself happens in the activity.
 */
package com.ixlebex.android.features.rfi

import com.ixlebex.android.dmodel.AssetReference

@Suppress("RemoveExplicitTypeArguments")
internal class RfiDetailActivityPickRef12(
  private val activity: RfiDetailActivity,
) : (Collection<String>?) -> Unit {
  override fun invoke(assetUids: Collection<String>?) {
    activity.saveAssets(assetUids!!, AssetReference.AssetType.DOCUMENT)
  }
}
