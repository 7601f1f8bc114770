/*
 * Epoxy row model that shows one form section's number, title and colored status tag. The data
 * object is passed in at construction and held in a mutable property. On each bind, its texts are
 * copied into the views and its colors are applied to the tag, so the row shows whatever
 * sectionStatusData holds at bind time. The holder finds its three views by id in the section
 * layout.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionStatusDetails

import android.content.res.ColorStateList
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.alloy.widget.tag.AlloyTagView
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class FormSectionStatusDetailSectionModel(
    var sectionStatusData: SectionStatusEpoxyData
) : EpoxyModelWithHolder<FormSectionStatusDetailSectionModel.Holder>() {

    override fun getDefaultLayout(): Int = R.layout.form_section_status_detail_section

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.sectionNumber.text = sectionStatusData.sectionNumber
        holder.sectionTitle.text = sectionStatusData.sectionTitle

        holder.sectionStatus.text = sectionStatusData.sectionStatusText
        // ColorStateList.valueOf gives a single color for every state, so the tag background stays
        // the same when it is pressed or selected.
        holder.sectionStatus.setChipBackgroundColor(ColorStateList.valueOf(sectionStatusData.sectionStatusColor))
        holder.sectionStatus.setTextColor(sectionStatusData.sectionStatusTextColor)
    }

    class Holder : KotlinEpoxyHolder() {
        val sectionNumber: AlloyTextView by bind(R.id.sectionNumber)
        val sectionTitle: AlloyTextView by bind(R.id.sectionTitle)
        val sectionStatus: AlloyTagView by bind(R.id.sectionStatus)
    }
}
