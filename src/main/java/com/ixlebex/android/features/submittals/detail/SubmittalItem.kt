/*
 * Epoxy model that shows one submittal item as a subsection row: bind fills the Holder's
 * SubsectionView with a spec section label and uses the item name as the body.
 */
package com.ixlebex.android.features.submittals.detail

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import com.ixlebex.android.views.SubsectionView
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalItemModel

abstract class SubmittalItem(var data: SubmittalItemModel) : EpoxyModelWithHolder<SubmittalItem.Holder>() {
    override fun getDefaultLayout() = R.layout.submittals_package_item_item
    override fun bind(holder: Holder) {
        // If the spec section name is non-empty, the label is the formatted resource combining
        // number and name; if it is null or empty, the label is the number alone.
        holder.subsectionView.label = (
            if (!data.specSection.name.isNullOrEmpty()) {
                holder.subsectionView.context.getString(
                    R.string.submittal_detail_item_label,
                    data.specSection.num,
                    data.specSection.name
                )
            } else {
                data.specSection.num
            }
        )
        holder.subsectionView.body = data.name
    }

    class Holder : KotlinEpoxyHolder() {
        val subsectionView by bind<SubsectionView>(R.id.itemSubsection)
    }
}
