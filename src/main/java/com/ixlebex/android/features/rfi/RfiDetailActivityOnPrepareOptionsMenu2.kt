/*
 * Shows the comment badge when the flag is true and sets it to GONE otherwise; a null badge view
 * is skipped, and the flag must be non-null.
 */
package com.ixlebex.android.features.rfi

import android.view.View
import android.widget.ImageView

@Suppress("RemoveExplicitTypeArguments")
internal class RfiDetailActivityOnPrepareOptionsMenu2 (
    private val commentItemBadge: ImageView?) : (Boolean?) -> Unit {
  override fun invoke(showBadge: Boolean?) {
    commentItemBadge?.visibility = if (showBadge!!) View.VISIBLE else View.GONE
  }
}
