/*
 * Hands the picked asset uids to the activity's saveAssets as SNAPSHOT references; a null
 * collection is not accepted and fails at the non-null assertion.
 */
package com.ixlebex.android.features.rfi

import com.ixlebex.android.dmodel.AssetReference

@Suppress("RemoveExplicitTypeArguments")
internal class RfiDetailActivityPickRef32(
  private val activity: RfiDetailActivity,
) : (Collection<String>?) -> Unit {
  override fun invoke(assetUids: Collection<String>?) {
    activity.saveAssets(assetUids!!, AssetReference.AssetType.SNAPSHOT)
  }
}
