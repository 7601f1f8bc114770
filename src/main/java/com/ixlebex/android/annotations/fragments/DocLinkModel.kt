/*
 * An Epoxy model that shows one linked document's name, creation and update timestamps, and who
 * added and edited it. The caller must set document, addedBy and editedBy before bind runs; an
 * unset lateinit throws when it is read. The holder resolves each text view by id for bind to fill
 * in.
 */
package com.ixlebex.android.annotations.fragments

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.annotations.R
import com.ixlebex.android.domain.documents.model.Document
import com.ixlebex.android.domain.extensions.toLocalDateTime
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import java.time.format.DateTimeFormatter

abstract class DocLinkModel: EpoxyModelWithHolder<DocLinkModel.DocLinkViewHolder>() {
    lateinit var document: Document
    lateinit var addedBy: String
    lateinit var editedBy: String
    var editedOn: Long = 0

    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int =
        R.layout.item_document_link_display

    override fun bind(holder: DocLinkViewHolder) {
        super.bind(holder)
        holder.descriptionView.text = document.name

        // Timestamps use a 12-hour clock with an AM/PM marker, after conversion to a local
        // date-time.
        holder.addedOnView.text = document
            .createdAt
            .toLocalDateTime()
            .format(DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm a"))
        holder.addedByView.text = addedBy

        holder.editedOnView.text = document
            .updatedAt
            .toLocalDateTime()
            .format(DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm a"))
        holder.editedByView.text = editedBy

        // When clickListener is null, this removes any listener left on a recycled view.
        holder.view.setOnClickListener(clickListener)
    }

    class DocLinkViewHolder : KotlinEpoxyHolder() {
        val titleView by bind<AlloyTextView>(R.id.linkTitle)
        val descriptionView by bind<AlloyTextView>(R.id.linkDescription)
        val addedOnView by bind<AlloyTextView>(R.id.addedOnText)
        val addedByView by bind<AlloyTextView>(R.id.addedByText)
        val editedOnView by bind<AlloyTextView>(R.id.editedOnText)
        val editedByView by bind<AlloyTextView>(R.id.editedByText)
    }
}
