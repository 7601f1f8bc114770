/*
 * Epoxy model for one product row. The controller creates the generated PurchaseItemModel_ with
 * the item and a listener. bind then pushes the item's selection state, its click handler, its
 * description and its title into the views that the Holder looks up.
 */
package com.ixlebex.android.features.accountexpiration.view

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.utils.removeTextAfterParentheses
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.features.accountexpiration.model.ProductDetailItem

@EpoxyModelClass
abstract class PurchaseItemModel(
    var model: ProductDetailItem,
    var clickListener: (ProductDetailItem) -> Unit
) : EpoxyModelWithHolder<PurchaseItemModel.Holder>() {

    override fun bind(holder: Holder) {

        // Copies isSelected onto the container's selected state on every bind.
        holder.container.isSelected = model.isSelected

        // The listener receives the item bound here, so a click reports this row's product and the
        // controller can toggle it.
        holder.container.setOnClickListener { clickListener(model) }

        // The description is only set when a one-time purchase offer exists. Otherwise the text
        // set earlier stays unchanged.
        model.details.oneTimePurchaseOfferDetails?.let {
            // The monthly price string is formatted first and then inserted, together with the
            // product description, into the outer string.
            holder.description.text = holder.description.context.getString(
                R.string.sheets_num_and_monthly_price,
                model.details.description,
                holder.description.context.getString(R.string.monthly_price, it.formattedPrice)
            )
        }
        holder.title.text = model.details.title.removeTextAfterParentheses()

    }

    override fun getDefaultLayout(): Int = R.layout.purchase_item

    class Holder : KotlinEpoxyHolder() {
        /**
         * Each view is looked up by its id in the purchase_item layout.
         */
        val container: ConstraintLayout by bind(R.id.container)
        val icon: AlloyImageView by bind(R.id.icon)
        val title: AlloyTextView by bind(R.id.title)
        val description: AlloyTextView by bind(R.id.description)
    }
}
