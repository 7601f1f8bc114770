/*
 * Epoxy model for the divider row; on bind it sets the divider's start margin to spacing_s when
 * addOffset is true and to alloy_no_space otherwise.
 */
package com.ixlebex.android.features.subscription.view

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyDivider
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.subscription_divider)
abstract class SubscriptionDivider(
  @EpoxyAttribute
  var addOffset: Boolean = false
) : EpoxyModelWithHolder<SubscriptionDivider.Holder>() {

  override fun bind(holder: Holder) {
    val res = holder.divider.context.resources
    val margin = if (addOffset) R.dimen.spacing_s else R.dimen.alloy_no_space
    val divider = holder.divider
    // The cast requires the divider view's parent to be the RecyclerView itself. Assigning the
    // params back, rather than only mutating them, makes the view lay out again with the new
    // margin.
    divider.layoutParams = (divider.layoutParams as RecyclerView.LayoutParams).apply {
      marginStart = res.getDimensionPixelSize(margin)
    }
  }

  class Holder : KotlinEpoxyHolder() {
    val divider: AlloyDivider by bind(R.id.divider)
  }
}
