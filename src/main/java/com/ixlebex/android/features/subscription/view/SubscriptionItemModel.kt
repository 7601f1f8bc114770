/*
 * Epoxy model for one subscription product row. On bind it turns the row's click handling and
 * ripple on or off according to selectableEnabled. It shows one of the two icons depending on
 * whether the product is selected. It then fills the title, price and description from the product
 * details. Each if/else sets both states so a reused holder doesn't keep the previous row's
 * setting.
 */
package com.ixlebex.android.features.subscription.view

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.utils.addSelectableItemBackgroundBorderless
import com.ixlebex.alloy.utils.removeSelectableItemBackgroundBorderless
import com.ixlebex.alloy.utils.removeTextAfterParentheses
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem

@EpoxyModelClass(layout = R.layout.subscription_item)
abstract class SubscriptionItemModel(
  @EpoxyAttribute
  var model: ProductDetailItem,

  @EpoxyAttribute
  var selectableEnabled: Boolean = true,

  @EpoxyAttribute
  var clickListener: (ProductDetailItem) -> Unit
) : EpoxyModelWithHolder<SubscriptionItemModel.Holder>() {

  @SuppressLint("SetTextI18n")
  override fun bind(holder: Holder) {
    with(holder) {
      if (selectableEnabled) {
        container.addSelectableItemBackgroundBorderless()
        // A tap passes this row's ProductDetailItem to the callback supplied by the controller.
        container.setOnClickListener {
          clickListener.invoke(model)
        }
      } else {
        container.removeSelectableItemBackgroundBorderless()
        // The empty listener replaces any listener left from an earlier bind, so tapping a
        // disabled row does nothing.
        container.setOnClickListener { }
      }

      if (model.isSelected) {
        icon.visibility = View.GONE
        iconSelected.visibility = View.VISIBLE
      } else {
        icon.visibility = View.VISIBLE
        iconSelected.visibility = View.GONE
      }

      title.text = model.details.title.removeTextAfterParentheses()

      // The monthly_price string is filled only when the product has one-time purchase offer
      // details; otherwise this bind leaves the price text unchanged.
      model.details.oneTimePurchaseOfferDetails?.let {
        price.text = price.context.getString(R.string.monthly_price, it.formattedPrice)
      }

      subtitle.text = model.details.description
    }
  }

  class Holder : KotlinEpoxyHolder() {
    /**
     * Views are looked up by id through KotlinEpoxyHolder's bind delegate; the price field maps to
     * the priceDescription id.
     */
    val container: ConstraintLayout by bind(R.id.container)
    val icon: AlloyImageView by bind(R.id.icon)
    val iconSelected: AlloyImageView by bind(R.id.iconSelected)
    val title: AlloyTextView by bind(R.id.title)
    val subtitle: AlloyTextView by bind(R.id.subtitle)
    val price: AlloyTextView by bind(R.id.priceDescription)
  }
}
