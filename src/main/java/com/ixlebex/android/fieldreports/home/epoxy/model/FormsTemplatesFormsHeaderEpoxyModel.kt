/*
 * A fixed row using the header_my_current_forms_item layout, the same layout as
 * HeaderMyCurrentFormsEpoxyModel. Its Holder's binding type must change together with the layout.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.databinding.HeaderMyCurrentFormsItemBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

@EpoxyModelClass
abstract class FormsTemplatesFormsHeaderEpoxyModel : EpoxyModelWithHolder<FormsTemplatesFormsHeaderEpoxyModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.header_my_current_forms_item

    class Holder : KotlinEpoxyVBHolder<HeaderMyCurrentFormsItemBinding>()
}
