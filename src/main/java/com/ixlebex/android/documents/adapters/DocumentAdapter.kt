/*
 * Shows a project's documents as a sectioned list, with a header row per DocumentHeader and a row
 * per file or folder. SectionRecyclerAdapter calls the create and bind overrides, and the first
 * section's header gets bindFirstHeaderViewHolder in place of bindHeaderViewHolder. Item binding
 * splits on the display model's subtype. Files get a category icon, a date and an optional strip
 * of sheet chips, and folders get a fixed icon. Because row holders are recycled, every bind
 * resets each view it may have changed for a different kind of item.
 */
package com.ixlebex.android.documents.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.R
import com.ixlebex.android.adapters.SectionRecyclerAdapter
import com.ixlebex.android.adapters.SheetChipAdapter
import com.ixlebex.android.components.documents.DocumentCategoryMap
import com.ixlebex.android.components.documents.DocumentOpener2
import com.ixlebex.android.databinding.DocumentAdapterHeaderRowBinding
import com.ixlebex.android.databinding.DocumentAdapterRowBinding
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.documents.viewmodels.DocumentFragmentViewModel
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.documents.model.DocumentDisplayModel
import com.ixlebex.android.domain.documents.model.FileDisplayModel
import com.ixlebex.android.domain.documents.model.FolderDisplayModel
import com.ixlebex.pgfoundation.ProjectUid

class DocumentAdapter(
    context: Context,
    private val documentOpener: DocumentOpener2,
    private val projectUid: ProjectUid,
    private val onClickDocument: (uid: String) -> Unit,
    private val onClickFolder: (FolderDisplayModel) -> Unit,
    private val onLongClickDocument: (document: Document) -> Unit,
) : SectionRecyclerAdapter<DocumentFragmentViewModel.DocumentHeader,
        DocumentAdapter.HeaderViewHolder,
        DocumentDisplayModel,
        DocumentAdapter.ViewHolder>(context) {

    /**
     * A null header takes its id from an empty name, so every null header maps to the same row id.
     */
    override fun getUniqueHeaderRowId(header: DocumentFragmentViewModel.DocumentHeader?) =
            getLongId(header?.name ?: "")

    /**
     * The section id is ignored, so one item id appearing under two headers yields the same row
     * id.
     */
    override fun getUniqueItemRowId(item: DocumentDisplayModel, sectionHeaderUniqueId: Long) =
            getLongId(item.id)

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = DocumentAdapterHeaderRowBinding.inflate(layoutInflater, parent, false)
        return HeaderViewHolder(binding)
    }

    override fun bindFirstHeaderViewHolder(
            holder: HeaderViewHolder,
            item: DocumentFragmentViewModel.DocumentHeader,
            position: Int
    ) {
        // Must run before the divider is hidden, because bindHeaderViewHolder sets it back to
        // VISIBLE.
        bindHeaderViewHolder(holder, item, position)
        holder.divider.visibility = View.GONE
    }

    override fun bindHeaderViewHolder(
            holder: HeaderViewHolder,
            item: DocumentFragmentViewModel.DocumentHeader,
            position: Int
    ) {
        holder.text.text = item.name
        holder.divider.visibility = View.VISIBLE
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DocumentAdapterRowBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(context, projectUid, binding)
    }

    override fun bindItemViewHolder(holder: ViewHolder, item: DocumentDisplayModel, position: Int) {
        // Hidden first so that a holder recycled from a file with sheets does not show stale chips
        // on a folder or a sheetless file.
        holder.sheetChipRecyclerView.visibility = View.GONE
        when (item) {
            is FileDisplayModel -> {
                bindDocumentTypeFile(item, holder)
                holder.itemView.setOnClickListener {
                    // The opener is called for every file, but the document callback only fires
                    // when the attachment is openable.
                    documentOpener.openActivity(context, item.attachment)
                    if (item.attachment.isOpenable) {
                        onClickDocument(item.attachment.uid)
                    }
                }
                holder.itemView.setOnLongClickListener {
                    onLongClickDocument(item.attachment)
                    // Returning true consumes the long press, so no plain click follows it.
                    true
                }

                if (item.sheets.isNotEmpty()) {
                    holder.sheetChipRecyclerView.visibility = View.VISIBLE
                    // Clearing before adding replaces the chips left by this holder's previous
                    // item instead of appending to them.
                    holder.sheetChipRecyclerView.adapter = holder.sheetChipAdapter
                    holder.sheetChipAdapter.clear()
                    holder.sheetChipAdapter.addAll(item.sheets)
                }
            }
            is FolderDisplayModel -> {
                bindDocumentTypeFolder(item, holder)
                holder.itemView.setOnClickListener {
                    onClickFolder(item)
                }
            }
        }
    }

    /**
     * Fills the shared row views for a file and undoes anything bindDocumentTypeFolder hid or
     * changed.
     */
    fun bindDocumentTypeFile(
            fileDisplayModel: FileDisplayModel,
            viewHolder: ViewHolder
    ) {
        // Icon drawable and tint both come from one category lookup keyed on the attachment's file
        // type.
        val category =
                DocumentCategoryMap.getDocumentCategory(fileDisplayModel.attachment.fileType)
        viewHolder.icon.setImageResource(category.icon)
        viewHolder.icon.setAlloyTint(category.tint)
        viewHolder.title.text = fileDisplayModel.attachment.name
        // Attachments that cannot be opened get a disabled title, matching the click handler that
        // skips onClickDocument for them.
        viewHolder.title.isEnabled = fileDisplayModel.attachment.isOpenable
        // updatedAt is turned into epoch milliseconds and formatted with the date-time format for
        // this context.
        viewHolder.subtitle.text =
                DateConstants.getDateTimeFormat(context).format(
                        fileDisplayModel.attachment.updatedAt.toEpochMilli()
                )
        // Made visible again because folder rows set the subtitle to GONE on the same recycled
        // holder.
        viewHolder.subtitle.visibility = View.VISIBLE
    }

    /**
     * Fills the shared row views for a folder with a fixed gray folder icon and no date line.
     */
    fun bindDocumentTypeFolder(
            folderDisplayModel: FolderDisplayModel,
            viewHolder: ViewHolder
    ) {
        viewHolder.icon.setImageResource(R.drawable.ic_folder)
        // Resets the enabled state, since a recycled holder may still carry a disabled title from
        // an unopenable file.
        viewHolder.title.isEnabled = true
        viewHolder.icon.setAlloyTint(AlloyImageView.Tint.GRAY)
        viewHolder.title.text = folderDisplayModel.displayName
        viewHolder.subtitle.visibility = View.GONE
    }

    /**
     * Binding views are resolved lazily on first access and then cached for the holder's lifetime.
     */
    class HeaderViewHolder(binding: DocumentAdapterHeaderRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val divider: View by lazy { binding.divider.root }
        val icon: AlloyImageView by lazy { binding.image }
        val text: TextView by lazy { binding.text }
    }

    class ViewHolder(
        context: Context,
        projectUid: ProjectUid,
        binding: DocumentAdapterRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each row holder owns one chip adapter, created with the holder and refilled on every
         * file bind rather than rebuilt.
         */
        val sheetChipAdapter = SheetChipAdapter(context, projectUid)
        val icon: AlloyImageView by lazy { binding.icon }
        val title: TextView by lazy { binding.title }
        val subtitle: TextView by lazy { binding.subtitle }
        val sheetChipRecyclerView: RecyclerView by lazy { binding.sheetChipRecyclerView }
    }

}
