/*
 * Epoxy model that draws a section title row in review mode, with a send-back checkbox that
 * mirrors the checked state held by SectionElementTitleReviewViewModel. On each bind, preBind
 * first clears the checkbox listener. Then bind copies the view model's state onto the views and
 * installs a listener that writes changes back and, when the section has a uid, emits a
 * SectionHeaderData on the shared relay. unbind clears the listener again, so a recycled view
 * cannot report changes for a model it no longer shows.
 */
package com.ixlebex.android.fieldreports.pgfV2

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.android.R

@EpoxyModelClass
abstract class SectionElementTitleReviewModel(
    var sectionElementTitleReviewViewModel: SectionElementTitleReviewViewModel
) : SectionElementTitleModel<SectionElementTitleReviewModel.Holder>(
    sectionElementTitleReviewViewModel
) {
    override fun getDefaultLayout(): Int = R.layout.pgf_element_section_title_section_review

    override fun preBind(view: Holder, previouslyBoundModel: EpoxyModel<*>?) {
        super.preBind(view, previouslyBoundModel)
        // removing the callback removes the possibility of looping on a previously bound item.
        view.sendBackCheckBox.setOnCheckedChangeListener(null)
    }

    override fun bind(holder: Holder) {
        super.bind(holder)
        updateDisplay(holder)
        // The listener updates the view model before emitting, so a subscriber that reads
        // isChecked sees the new value. The updateDisplay call afterwards recolours the row
        // background to match.
        holder.sendBackCheckBox.setOnCheckedChangeListener { _, isChecked ->
            sectionElementTitleReviewViewModel.isChecked = isChecked
            // When sectionUid is null the flag is still stored, but no event is sent.
            sectionElementTitleReviewViewModel.sectionUid?.let { sectionUid ->
                // Review mode is never close request it is only is it checked or not
                sectionElementTitleReviewViewModel.sectionHeaderCheckChangedRelay.accept(
                    SectionHeaderData(
                        sectionNumber = sectionElementTitleReviewViewModel.sectionNumber,
                        sectionUid = sectionUid,
                        closeRequest = false,
                        isCheckedOrClosed = isChecked
                    )
                )
            }
            updateDisplay(holder)
        }
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        holder.sendBackCheckBox.setOnCheckedChangeListener(null)
    }

    private fun updateDisplay(holder: Holder) {
        // On first display this runs before bind attaches the listener, so restoring the stored
        // state does not emit an event.
        holder.sendBackCheckBox.isChecked = sectionElementTitleReviewViewModel.isChecked
        holder.rootLayout.setBackgroundColor(sectionElementTitleReviewViewModel.backgroundColor)
    }

    class Holder : SectionElementTitleModel.Holder() {
        val sendBackCheckBox: AlloyCheckBox by bind(R.id.sendBackCheckBox)

        override val rootLayout: ConstraintLayout by bind(R.id.root_layout)
    }
}
