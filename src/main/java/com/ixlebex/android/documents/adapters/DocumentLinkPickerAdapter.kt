/*
 * Shows documents grouped under plain string headers for picking one to link, with one row per
 * document showing its name and last update time. SectionRecyclerAdapter drives the create and
 * bind overrides, and the first header is bound separately so its divider can be hidden. Tapping a
 * row hands that Document to the OnItemClick listener given to the constructor.
 */
package com.ixlebex.android.documents.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.adapters.SectionRecyclerAdapter
import com.ixlebex.android.components.databinding.DocumentHeaderItemBinding
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.databinding.DocumentListItemBinding
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.documents.model.Document

class DocumentLinkPickerAdapter(
    context: Context,
    private val onItemClickListener: OnItemClick<Document>
    ) : SectionRecyclerAdapter<String, DocumentLinkPickerAdapter.HeaderViewHolder, Document, DocumentLinkPickerAdapter.DocumentHolder>(
    context) {

    override fun getUniqueHeaderRowId(header: String): Long {
        return getLongId(header)
    }

    /**
     * Only the document uid is used, so the same document listed under two headers gets the same
     * row id.
     */
    override fun getUniqueItemRowId(item: Document, sectionHeaderUniqueId: Long): Long {
        return getLongId(item.uid)
    }

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val binding = DocumentHeaderItemBinding.inflate(layoutInflater, parent, false)
        return HeaderViewHolder(binding)
    }

    override fun bindHeaderViewHolder(holder: HeaderViewHolder, item: String, position: Int) {
        holder.title.text = item
        holder.divider.visibility = View.VISIBLE
    }

    override fun bindFirstHeaderViewHolder(holder: HeaderViewHolder, item: String, position: Int) {
        holder.title.text = item
        // INVISIBLE hides the top divider but keeps its space, so the first header keeps the same
        // height as the others.
        holder.divider.visibility = View.INVISIBLE
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): DocumentHolder {
        val binding = DocumentListItemBinding.inflate(layoutInflater, parent, false)
        return DocumentHolder(binding)
    }

    override fun bindItemViewHolder(holder: DocumentHolder, document: Document, position: Int) {
        // The listener is replaced on every bind so that a recycled row reports the document it
        // now shows.
        holder.itemView.setOnClickListener {
            onItemClickListener.onClick(document)
        }

        holder.title.text = document.name
        // Formats updatedAt as epoch milliseconds using the context's date-time format.
        holder.date.text = DateConstants.getDateTimeFormat(context)
            .format(document.updatedAt.toEpochMilli())
    }

    /**
     * The title and date properties read straight from the binding on each access, with nothing
     * cached.
     */
    class DocumentHolder(private val binding: DocumentListItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        val title: TextView
            get() = binding.documentTitle
        val date: TextView
            get() = binding.documentCreatedDate
    }

    class HeaderViewHolder(private val binding: DocumentHeaderItemBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        val title: TextView
            get() = binding.title
        val divider: View
            get() = binding.attachmentListDivider
    }

}
