/*
 * A fixed row inflating header_my_current_forms_item with no bound data. Its Holder's binding type
 * must match that layout.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.databinding.HeaderMyCurrentFormsItemBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

@EpoxyModelClass
abstract class HeaderMyCurrentFormsEpoxyModel : EpoxyModelWithHolder<HeaderMyCurrentFormsEpoxyModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.header_my_current_forms_item

    class Holder : KotlinEpoxyVBHolder<HeaderMyCurrentFormsItemBinding>()
}
