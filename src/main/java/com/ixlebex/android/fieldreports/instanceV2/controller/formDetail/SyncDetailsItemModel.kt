/*
 * Epoxy item model that shows a SyncContainerDetails state in the form_details_sync_container
 * layout. Its Holder reads the views from the view binding that setBinding creates. onDataLoaded
 * turns each flag into VISIBLE or GONE for the offline icon, progress bar and last-sync text, then
 * sets that text.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import android.view.View
import android.widget.ProgressBar
import com.airbnb.epoxy.EpoxyModelClass
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.databinding.FormDetailsSyncContainerBinding

@EpoxyModelClass
abstract class SyncDetailsItemModel(
    var viewModel: SyncDetailsViewModel
) : RelayBaseFormDetailItemModel<SyncContainerDetails, FormDetailsSyncContainerBinding, SyncDetailsItemModel.Holder>(
    viewModel
) {

    override fun onDataLoaded(data: SyncContainerDetails) {
        holder.apply {
            // The icon needs both flags. For example, isOfflineSyncIconVisible true with
            // isSyncContainerVisible false gives GONE.
            offlineSyncIcon.visibility =
                (if (data.isOfflineSyncIconVisible && data.isSyncContainerVisible) View.VISIBLE else View.GONE)
            // The progress bar depends only on its own flag, so it can show while the container
            // flag is false.
            syncProgressBar.visibility =
                (if (data.isProgressBarVisible) View.VISIBLE else View.GONE)
            lastSyncText.visibility =
                (if (data.isSyncContainerVisible) View.VISIBLE else View.GONE)

            // The text is assigned even when hidden, replacing any earlier value in a reused view.
            lastSyncText.text = data.lastSyncedText
        }
    }

    override fun setBinding() {
        holder.binding = FormDetailsSyncContainerBinding.bind(holder.view)
    }

    override fun getDefaultLayout(): Int = R.layout.form_details_sync_container

    class Holder :
        RelayBaseFormDetailItemModel.Holder<FormDetailsSyncContainerBinding>() {
        val offlineSyncIcon: AlloyImageView by bind { it.offlineSyncIcon }
        val lastSyncText: AlloyTextView by bind { it.lastSyncText }
        val syncProgressBar: ProgressBar by bind { it.syncProgressBar }
    }
}
