/*
 * Passes a non-null selection flag to the activity's onAssetClick, labelled with the ATTACHMENTS
 * constant from RfiAnalytics.
 */
package com.ixlebex.android.features.rfi

@Suppress("RemoveExplicitTypeArguments")
internal class RfiDetailActivityPickRef11(
  private val activity: RfiDetailActivity,
) : (Boolean?) -> Unit {
  override fun invoke(isSelected: Boolean?) {
    activity.onAssetClick(isSelected!!, RfiAnalytics.ATTACHMENTS)
  }
}
