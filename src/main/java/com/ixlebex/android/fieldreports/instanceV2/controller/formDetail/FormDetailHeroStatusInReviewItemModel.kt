/*
 * Renders an in-review status card whose only data-driven state is its visibility. setBinding
 * attaches the generated binding to the layout view, and onDataLoaded switches the card between
 * VISIBLE and GONE from the details' isVisible flag.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsHeroStatusInReviewBinding

/**
 * Simple model with a simple message
 */
@EpoxyModelClass
abstract class FormDetailHeroStatusInReviewItemModel(
        viewModel: HeroStatusInReviewViewModel
) : RelayBaseFormDetailItemModel<HeroStatusInReviewDetails, FormDetailsHeroStatusInReviewBinding, FormDetailHeroStatusInReviewItemModel.Holder>(
        viewModel
) {
    /**
     * An Epoxy attribute, so the generated model compares it when deciding whether the model
     * changed.
     */
    @EpoxyAttribute
    var viewModel: HeroStatusInReviewViewModel = viewModel

    override fun onDataLoaded(data: HeroStatusInReviewDetails) {
        // GONE rather than INVISIBLE, so a hidden card takes up no space in the list.
        holder.card.visibility = if (data.isVisible) View.VISIBLE else View.GONE
    }

    override fun setBinding() {
        holder.binding = FormDetailsHeroStatusInReviewBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_hero_status_in_review

    /**
     * Holder exposing the views of the layout through its view binding.
     */
    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsHeroStatusInReviewBinding>() {
        val card: LinearLayout by bind { it.card }
    }
}
