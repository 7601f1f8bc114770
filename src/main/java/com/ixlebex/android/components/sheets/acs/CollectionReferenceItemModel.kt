/*
 * Binds one collection header row in an Epoxy list: a title with an optional star, a
 * selected-count label and an expand/collapse chevron. Holder looks up its child views once in
 * bindView, and bind fills them from the collectionItem attribute. A tap does not change any state
 * here. It sends a CollectionExpandData with the flipped expanded flag to the item's listener, so
 * the chevron only changes when the caller rebuilds the model with new data.
 */
package com.ixlebex.android.components.sheets.acs

import android.content.Context
import android.view.View
import android.view.ViewParent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.R
import com.ixlebex.android.extensions.dpToPx

abstract class CollectionReferenceItemModel : EpoxyModelWithHolder<CollectionReferenceItemModel.Holder>() {

    override fun getDefaultLayout() = R.layout.acs_collection_reference_list_item

    @EpoxyAttribute
    lateinit var collectionItem: BaseReferenceItem.CollectionReferenceItem

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.title.text = (collectionItem.title)
        if (collectionItem.isFavorite) {
            val drawable =
                ContextCompat.getDrawable(holder.title.context, R.drawable.ic_star_filled)
            drawable?.let {
                // setCompoundDrawables draws the drawable at its own bounds, so the star is given
                // a 16dp square first.
                it.setBounds(0, 0, holder.context.resources.dpToPx(16), holder.context.resources.dpToPx(16))
                holder.title.setCompoundDrawables(
                    null,
                    null,
                    it,
                    null
                )
                holder.title.compoundDrawablePadding = holder.context.resources.dpToPx(2)
            }
        } else {
            // Holders are reused, so the star and padding are cleared here; otherwise a recycled
            // row could keep a star from an earlier favorite.
            holder.title.setCompoundDrawables(null, null, null, null)
            holder.title.compoundDrawablePadding = 0
        }
        // A count of zero shows an empty label instead of a plural string; a count of 3 picks the
        // plural form and inserts 3.
        holder.select.text = if (collectionItem.selectedCount == 0) {
            ""
        } else {
            holder.context.resources.getQuantityString(
                R.plurals.sheet_selected_count_collection,
                collectionItem.selectedCount,
                collectionItem.selectedCount
            )
        }
        val drawable = if (collectionItem.isExpanded) {
            ResourcesCompat.getDrawable(holder.context.resources, R.drawable.ic_chevron_down, null)
        } else {
            ResourcesCompat.getDrawable(
                holder.context.resources,
                R.drawable.ic_chevron_right,
                null
            )
        }
        holder.arrow.setImageDrawable(
            drawable
        )
        // The listener is set again on every bind, so a reused view reports the uid and state of
        // the collection now bound to it.
        holder.view.setOnClickListener {
            collectionItem.collectionClickListener.invoke(
                OperationData.CollectionExpandData(
                    collectionItem.collectionUid,
                    !collectionItem.isExpanded
                )
            )
        }
    }

    override fun createNewHolder(parent: ViewParent) = Holder(parent)

    class Holder(parent: ViewParent) : EpoxyHolder(parent) {
        lateinit var view: View
        lateinit var context: Context
        lateinit var title: AlloyTextView
        lateinit var select: AlloyTextView
        lateinit var arrow: AlloyImageView

        override fun bindView(itemView: View) {
            context = itemView.context
            view = itemView
            title = view.findViewById(R.id.collection_tilte)
            select = view.findViewById(R.id.collection_select)
            arrow = view.findViewById(R.id.collection_arrow)
        }
    }
}
