/*
 * A fixed row that inflates forms_browser_empty_item and binds no per-item data, so every instance
 * renders the same view.
 */
package com.ixlebex.android.fieldreports.home.epoxy.model

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormsBrowserEmptyItemBinding
import com.ixlebex.android.epoxy.KotlinEpoxyVBHolder

@EpoxyModelClass
abstract class FormsBrowserEmptyEpoxyModel : EpoxyModelWithHolder<FormsBrowserEmptyEpoxyModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.forms_browser_empty_item

    /**
     * The binding type must match the layout above.
     */
    class Holder : KotlinEpoxyVBHolder<FormsBrowserEmptyItemBinding>()
}
