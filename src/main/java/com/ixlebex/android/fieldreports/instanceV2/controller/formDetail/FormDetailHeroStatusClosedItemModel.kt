/*
 * Renders a closed status card whose body text comes from the loaded details. onDataLoaded fills
 * the text and then sets visibility. It reads views that the holder resolves from the binding
 * assigned in setBinding.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsHeroStatusClosedBinding

@EpoxyModelClass
abstract class FormDetailHeroStatusClosedItemModel(
    viewModel: HeroStatusClosedViewModel
) : RelayBaseFormDetailItemModel<HeroStatusClosedDetails, FormDetailsHeroStatusClosedBinding, FormDetailHeroStatusClosedItemModel.Holder>(
    viewModel
) {

    /**
     * An Epoxy attribute, so the generated model compares it when deciding whether the model
     * changed.
     */
    @EpoxyAttribute
    var viewModel: HeroStatusClosedViewModel = viewModel

    override fun onDataLoaded(data: HeroStatusClosedDetails) {
        // Text is only written for a visible card, so a hidden card keeps whatever text it last
        // showed, which is not seen while it is gone.
        if (data.isVisible) {
            holder.textBody.text = data.textBody
        }
        holder.card.visibility = if (data.isVisible) View.VISIBLE else View.GONE
    }

    override fun setBinding() {
        holder.binding = FormDetailsHeroStatusClosedBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_hero_status_closed

    /**
     * Holder exposing the views of the layout through its view binding.
     */
    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsHeroStatusClosedBinding>() {
        val card: LinearLayout by bind { it.card }
        val textBody: AlloyTextView by bind { it.textBody }
    }
}
