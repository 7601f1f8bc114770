/*
 * Shows projects with download activity as a sectioned list, with String headers for section
 * titles and ProjectDownloadItem rows for per-project status. SectionRecyclerAdapter drives the
 * flow by calling the create and bind hooks here and asking for stable row ids, which come from
 * the header text and the project uid. Binding a row sends its tap to clickListener and builds the
 * status line, icon and tint from the error and pending-change counts.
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
import com.ixlebex.android.syncStatus.OnProjectDownloadItemClick
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel

class ProjectDownloadSectionAdapter(
    context: Context,
    val clickListener: OnProjectDownloadItemClick
) : SectionRecyclerAdapter<String, ProjectDownloadSectionAdapter.HeaderViewHolder, SyncStatusMobiusViewModel.ProjectDownloadItem, ProjectDownloadSectionAdapter.ProjectItemViewHolder>(
    context
) {

    override fun getUniqueHeaderRowId(header: String): Long {
        // Header ids come from the title text, so two headers with the same text get the same id.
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
        // The first header is drawn exactly like every other header.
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
        item: SyncStatusMobiusViewModel.ProjectDownloadItem,
        sectionHeaderUniqueId: Long
    ): Long {
        // Keyed on projectUid only; the header id is ignored, so one project under two headers
        // yields one id.
        return getLongId(item.projectUid)
    }

    override fun bindItemViewHolder(
        holder: ProjectItemViewHolder,
        item: SyncStatusMobiusViewModel.ProjectDownloadItem,
        position: Int
    ) {

        // Set again on every bind so a recycled view reports the item it now shows.
        holder.itemView.setOnClickListener { clickListener.onProjectSyncItemClicked(item) }
        holder.title.text = item.projectName
        // Parts are joined with the default ", " separator: 2 errors and 5 pending changes give
        // two strings separated by a comma, and zero of both leaves the text empty.
        val statusText: MutableList<String> = mutableListOf()
        if (item.downloadErrors > 0) {
            statusText.add(resources.getString(R.string.sync_download_errors_count, item.downloadErrors))
        }
        if (item.pendingChanges > 0) {
            statusText.add(resources.getString(R.string.sync_upload_pending_changes_count, item.pendingChanges))
        }
        //Grouped downloads are in progress if there are no errors present
        holder.text.text = statusText.joinToString()
        // Icon and tint are set on every bind, so a recycled row that once showed an error goes
        // back to the plain download icon.
        holder.statusIcon.setImageResource(if (item.downloadErrors > 0) R.drawable.ic_exclamation_mark else R.drawable.ic_sync_download)
        holder.statusIcon.setAlloyTint(if (item.downloadErrors > 0) (AlloyImageView.Tint.RED) else AlloyImageView.Tint.NO_TINT)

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
