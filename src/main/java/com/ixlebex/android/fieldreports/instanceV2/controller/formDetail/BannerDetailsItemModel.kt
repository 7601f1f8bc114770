/*
 * An Epoxy model for the form-details banner, driven by a BannerDetails view model. setBinding
 * binds the layout's view to the holder. Each onDataLoaded then shows or hides the banner and sets
 * its primary text from the loaded data.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import com.ixlebex.alloy.widget.AlloyBannerBody
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsBannerBinding

abstract class BannerDetailsItemModel(var bannerDetailsViewModel: BannerDetailsViewModel) :
    RelayBaseFormDetailItemModel<BannerDetails, FormDetailsBannerBinding, BannerDetailsItemModel.Holder>(bannerDetailsViewModel) {
    override fun getDefaultLayout(): Int = R.layout.form_details_banner

    override fun setBinding() =
        with(holder) {
            binding = FormDetailsBannerBinding.bind(view)
        }
    override fun onDataLoaded(data: BannerDetails) {
        // The holder's banner property is nullable, so the !! throws if the holder yields no
        // banner.
        holder.draftVisibilityBanner!!.apply {
            // GONE is used rather than INVISIBLE, so a hidden banner takes up no space in the
            // list.
            visibility = if (data.isVisible) View.VISIBLE else View.GONE
            setPrimaryText(data.bannerPrimaryText)
        }
    }

    class Holder :
        RelayBaseFormDetailItemModel.Holder<FormDetailsBannerBinding>() {
        val draftVisibilityBanner: AlloyBannerBody? by bind { binding -> binding.draftVisibilityBanner }
    }
}
