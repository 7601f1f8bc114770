/*
 * Declares an Epoxy row with no data fields that only inflates item_missing_link_display, using an
 * empty holder because nothing is bound.
 */
package com.ixlebex.android.annotations.fragments

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.annotations.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

abstract class MissingDocLinkModel : EpoxyModelWithHolder<MissingDocLinkModel.MissingDocLinkViewHolder>() {

    override fun getDefaultLayout() = R.layout.item_missing_link_display

    class MissingDocLinkViewHolder : KotlinEpoxyHolder()
}
