/*
 * Splits the selection pair into its Boolean flag and String and forwards both, in that order, to
 * the activity's onAssetClick.
 */
package com.ixlebex.android.features.rfi

@Suppress("RemoveExplicitTypeArguments")
internal class RfiDetailActivityPickRef31 (
  private val activity: RfiDetailActivity,
) : (kotlin.Pair<Boolean, String>) -> Unit {
  override fun invoke(selection: kotlin.Pair<Boolean, String>) {
    activity.onAssetClick(selection.first, selection.second)
  }
}
