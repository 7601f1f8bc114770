/*
 * A fixed row inflating forms_header_create_form_item with no bound data. Its Holder's binding
 * type must match that layout.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormsHeaderCreateFormItemBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

@EpoxyModelClass
abstract class HeaderCreateFormEpoxyModel : EpoxyModelWithHolder<HeaderCreateFormEpoxyModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.forms_header_create_form_item

    class Holder : KotlinEpoxyVBHolder<FormsHeaderCreateFormItemBinding>()
}
