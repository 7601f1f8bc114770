/*
 * Shows a searchable list of documents and history sets in a RecyclerView and reports which item
 * the user taps. Filtering and row ids come from the FilterableAdapter base: this class supplies
 * the match test, the id for each item, view holder creation and binding. Binding picks the icon
 * by item variant, fills the header and body text, and wires a click that pushes the item into a
 * subject, which callers observe through clickObservable.
 */
package com.ixlebex.android.documents.adapters

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.android.R
import com.ixlebex.android.comments.mention.popups.DocumentHistorySetContainer
import com.ixlebex.android.core.adapters.FilterableAdapter
import com.ixlebex.android.databinding.DocumentHistorySetItemBinding
import com.ixlebex.android.documents.extensions.getIconResource
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Locale

class FilterableDocumentHistorySetAdapter(context: Context) : FilterableAdapter<DocumentHistorySetContainer, FilterableDocumentHistorySetAdapter.ViewHolder>(context) {

    /**
     * Wraps the inflated item binding and hands the adapter its icon, header and body views.
     */
    class ViewHolder(private val binding: DocumentHistorySetItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun getImageView(): AlloyImageView {
            return binding.imageView
        }

        fun getHeader(): TextView {
            return binding.header
        }

        fun getBody(): TextView {
            return binding.body
        }
    }

    /**
     * Matches when the lowercased filter is a substring of the lowercased header or body, so
     * "spec" matches the header "Specs A". A null body counts as no match through the "== true"
     * check, and an empty filter matches every item.
     */
    override fun isMatch(item: DocumentHistorySetContainer): Boolean {
        return item.header.lowercase(Locale.getDefault()).contains(filter.lowercase(Locale.getDefault())) || item.getBody(context)?.lowercase(Locale.getDefault())?.contains(filter.lowercase(Locale.getDefault())) == true
    }

    /**
     * The id comes from the item uid alone and ignores the section header id, so the same uid
     * gives the same row id in any section.
     */
    override fun getUniqueItemRowId(item: DocumentHistorySetContainer, sectionHeaderUniqueId: Long): Long {
        return getLongId(item.uid)
    }

    /**
     * A PublishSubject sends a click only to subscribers present at the time of the click, with no
     * replay for later ones.
     */
    private val clickSubject: PublishSubject<DocumentHistorySetContainer> = PublishSubject.create()

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DocumentHistorySetItemBinding.inflate(layoutInflater, parent, false))
    }

    /**
     * Document items take their icon and tint from the document's file type category, while
     * history sets use a fixed sheet icon with a gray tint list.
     */
    override fun bindItemViewHolder(holder: ViewHolder, item: DocumentHistorySetContainer, position: Int) {
        if (item is DocumentHistorySetContainer.Document) {
            val iconResource = item.document.getIconResource()
            holder.getImageView().setImageResource(iconResource.icon)
            holder.getImageView().setAlloyTint(iconResource.tint)
        } else if (item is DocumentHistorySetContainer.HistorySet) {
            holder.getImageView().setImageResource(R.drawable.ic_sheet)
            holder.getImageView().setImageTintList(AppCompatResources.getColorStateList(context, R.color.alloy_imageview_gray))
        }
        holder.getHeader().text = item.header
        holder.getBody().text = item.getBody(context)

        // Each bind replaces the listener, so a recycled row emits the item it currently shows.
        holder.itemView.setOnClickListener { clickSubject.onNext(item) }
    }

    /**
     * hide() returns the subject as a plain Observable, so callers can subscribe but cannot push
     * events.
     */
    val clickObservable: Observable<DocumentHistorySetContainer>
        get() = clickSubject.hide()
}
