/*
 * Epoxy model for the spacer placed between purchase items. It only inflates the purchase_space
 * layout and binds no data, so bind is empty and the Holder has no views.
 */
package com.ixlebex.android.features.accountexpiration.view

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class PurchaseSpaceModel : EpoxyModelWithHolder<PurchaseSpaceModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.purchase_space

    override fun bind(holder: Holder) {
    }

    class Holder : KotlinEpoxyHolder()
}
