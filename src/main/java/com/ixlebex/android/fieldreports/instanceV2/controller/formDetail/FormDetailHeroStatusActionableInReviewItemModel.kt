/*
 * Renders an in-review status card that the user can act on. The loaded details decide whether the
 * card is shown, and its two buttons report a send-back or a sign-and-submit action through
 * onUserAction. setBinding attaches the generated binding to the holder's view, and each holder
 * property is resolved from that binding. onDataLoaded then reads those properties to update the
 * card.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyButtonOutline
import com.ixlebex.alloy.widget.AlloyButtonSolid
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsHeroStatusInReviewActionableBinding

@EpoxyModelClass
abstract class FormDetailHeroStatusActionableInReviewItemModel(
    viewModel: HeroStatusActionableInReviewViewModel
) : RelayBaseFormDetailItemModel<HeroStatusActionableInReviewDetails, FormDetailsHeroStatusInReviewActionableBinding, FormDetailHeroStatusActionableInReviewItemModel.Holder>(
    viewModel
) {
    /**
     * Declared as an Epoxy attribute, so the generated model takes it into account when comparing
     * models.
     */
    @EpoxyAttribute
    var viewModel: HeroStatusActionableInReviewViewModel = viewModel

    override fun onDataLoaded(data: HeroStatusActionableInReviewDetails) {
        holder.card.visibility = if (data.isVisible) View.VISIBLE else View.GONE
        // Listeners are set again on each load, replacing the previous ones, and stay attached
        // even while the card is gone.
        holder.actionSendBack.setOnClickListener {
            onUserAction(UserAction.SendBack)
        }
        holder.actionSignAndSubmit.setOnClickListener {
            onUserAction(UserAction.SignAndSubmit)
        }
    }

    override fun setBinding() {
        holder.binding = FormDetailsHeroStatusInReviewActionableBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_hero_status_in_review_actionable

    /**
     * Holder exposing the views of the layout through its view binding.
     */
    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsHeroStatusInReviewActionableBinding>() {
        val card: LinearLayout by bind { it.card }
        val actionSendBack: AlloyButtonOutline by bind { it.actionSendBack }
        val actionSignAndSubmit: AlloyButtonSolid by bind { it.actionSignAndSubmit }
    }
}
