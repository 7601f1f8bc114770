/*
 * Epoxy model for a list row that inflates R.layout.item_loading and binds no data, through an
 * empty holder.
 */
package com.ixlebex.android.annotations.fragments

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.annotations.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

abstract class LoadingLinkModel : EpoxyModelWithHolder<LoadingLinkModel.LoadingLinkViewHolder>() {

    override fun getDefaultLayout(): Int = R.layout.item_loading

    class LoadingLinkViewHolder : KotlinEpoxyHolder()

}
