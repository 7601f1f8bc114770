/*
 * Shows projects with upload activity as a sectioned list of String section titles and
 * ProjectUploadItem rows, built through the create and bind hooks that SectionRecyclerAdapter
 * calls. Header rows take their id from their text and project rows take theirs from projectUid,
 * with the section id unused. Each bound row sends its tap to clickListener and gets a status
 * line, icon and tint from its upload error and pending-change counts.
 */
package com.ixlebex.android.syncStatus.adapters

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloySectionHeaderLarge
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.adapters.SectionRecyclerAdapter
import com.ixlebex.android.databinding.SyncItemHeaderBinding
import com.ixlebex.android.databinding.SyncProjectItemBinding
import com.ixlebex.android.syncStatus.OnProjectUploadItemClick
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel

class ProjectUploadSectionAdapter(
    context: Context,
    val clickListener: OnProjectUploadItemClick
) : SectionRecyclerAdapter<String, ProjectUploadSectionAdapter.HeaderViewHolder, SyncStatusMobiusViewModel.ProjectUploadItem, ProjectUploadSectionAdapter.ProjectItemViewHolder>(
    context
) {

    override fun getUniqueHeaderRowId(header: String): Long {
        // Equal header titles map to the same row id.
        return getLongId(header)
    }

    override fun createHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeaderViewHolder {
        val headerBinding = SyncItemHeaderBinding.inflate(layoutInflater, parent, false)
        return HeaderViewHolder(headerBinding)
    }

    override fun bindFirstHeaderViewHolder(
        holder: HeaderViewHolder,
        item: String,
        position: Int
    ) {
        // No special look for the first header; it reuses the normal binding.
        bindHeaderViewHolder(holder, item, position)
    }

    override fun bindHeaderViewHolder(
        holder: HeaderViewHolder,
        item: String,
        position: Int
    ) {
        holder.text.text = item
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProjectItemViewHolder {
        val syncItemBinding = SyncProjectItemBinding.inflate(layoutInflater, parent, false)
        return ProjectItemViewHolder(syncItemBinding)
    }


    override fun getUniqueItemRowId(
        item: SyncStatusMobiusViewModel.ProjectUploadItem,
        sectionHeaderUniqueId: Long
    ): Long {
        // Depends on projectUid alone, so one project under two headers would produce one id.
        return getLongId(item.projectUid)
    }

    override fun bindItemViewHolder(
        holder: ProjectItemViewHolder,
        item: SyncStatusMobiusViewModel.ProjectUploadItem,
        position: Int
    ) {

        // Set anew on each bind because holders are recycled across items.
        holder.itemView.setOnClickListener { clickListener.onProjectSyncItemClicked(item) }
        holder.title.text = item.projectName
        // With uploadErrors 1 and pendingChanges 0 only the error string appears; with both above
        // zero the two strings are joined with a comma and a space.
        val statusText: MutableList<String> = mutableListOf()
        if (item.uploadErrors > 0) {
            statusText.add(resources.getString(R.string.sync_upload_errors_count, item.uploadErrors))
        }
        if (item.pendingChanges > 0) {
            statusText.add(resources.getString(R.string.sync_upload_pending_changes_count, item.pendingChanges))
        }
        //Grouped uploads are in progress if there are no errors present
        holder.text.text = statusText.joinToString()
        // Error rows get the red exclamation mark and all others get the untinted upload icon,
        // reset on each bind for recycled holders.
        holder.statusIcon.setImageResource(if (item.uploadErrors > 0) R.drawable.ic_exclamation_mark else R.drawable.ic_sync_upload)
        holder.statusIcon.setAlloyTint(if (item.uploadErrors > 0) (AlloyImageView.Tint.RED) else AlloyImageView.Tint.NO_TINT)

    }

    class HeaderViewHolder(headerBinding: SyncItemHeaderBinding) : RecyclerView.ViewHolder(headerBinding.root) {
        val text: AlloySectionHeaderLarge = headerBinding.sectionText
    }

    class ProjectItemViewHolder(projectItemBinding: SyncProjectItemBinding) : RecyclerView.ViewHolder(projectItemBinding.root){
        val title: AlloyTextView = projectItemBinding.title
        val text: AlloyTextView = projectItemBinding.text
        val statusIcon: AlloyImageView = projectItemBinding.syncIcon

    }

}
