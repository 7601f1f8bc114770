/*
 * Shows or hides the missing-references title and sync message from a MissingRefsDetails value.
 * setBinding binds the inflated form_details_missing_references layout to its binding class. The
 * Holder exposes the two views through that binding, and onDataLoaded sets their visibility each
 * time new data arrives.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsMissingReferencesBinding

abstract class MissingReferencesItemModel(
        var viewModel: MissingReferencesDetailsViewModel
): RelayBaseFormDetailItemModel<MissingRefsDetails, FormDetailsMissingReferencesBinding, MissingReferencesItemModel.Holder>(viewModel) {

    /**
     * Each flag controls one view. False uses GONE rather than INVISIBLE, so a hidden view takes
     * up no layout space. With the default data both views are removed.
     */
    override fun onDataLoaded(data: MissingRefsDetails) {
        with(holder) {
            syncText.visibility = if (data.isShowingMissingRefs) {
                View.VISIBLE
            } else {
                View.GONE
            }
            title.visibility = if (data.isTitleVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun setBinding() {
        holder.binding = FormDetailsMissingReferencesBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_missing_references

    /**
     * Each property is read from the binding set in setBinding, through the bind delegate.
     */
    class Holder : RelayBaseFormDetailItemModel.Holder<FormDetailsMissingReferencesBinding>() {
        val title by bind { it.referencesTitle }
        val syncText by bind { it.syncForReferencesText }
    }
}
