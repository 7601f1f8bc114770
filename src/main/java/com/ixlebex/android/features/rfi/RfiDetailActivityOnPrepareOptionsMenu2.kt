package com.ixlebex.android.features.rfi

import android.view.View
import android.widget.ImageView

@Suppress("RemoveExplicitTypeArguments")
internal class RfiDetailActivityOnPrepareOptionsMenu2 (
    private val commentItemBadge: ImageView?) : (Boolean?) -> Unit {
  /**
   * When the badge is null, the flag is not evaluated. Otherwise a null flag throws.
   */
  override fun invoke(p1: Boolean?) {
    commentItemBadge?.visibility = if (p1!!) View.VISIBLE else View.GONE
  }
}
