/*
 * Epoxy model for one collection row: bind fills the holder's views from item and routes taps on
 * the row to selectCollection with the item's uid.
 */
package com.ixlebex.android.sheets.collection

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class SheetsCollectionItemModel : EpoxyModelWithHolder<SheetsCollectionItemModel.Holder>() {
    @EpoxyAttribute
    lateinit var item: CollectionItem

    @EpoxyAttribute
    lateinit var selectCollection: (collectionUid: String) -> Unit

    override fun getDefaultLayout(): Int = R.layout.item_list_sheet_collection

    override fun bind(holder: Holder) {
        holder.itemNameTextView.text = item.name
        // Zero gets its own string; other counts use the plural resource with the count as both
        // quantity and argument, e.g. 3 picks the plural form for 3.
        val sheetCount = if (item.sheetsCount == 0) {
            holder.context.resources.getString(R.string.sheet_count_zero)
        } else {
            holder.context.resources.getQuantityString(R.plurals.sheet_count, item.sheetsCount, item.sheetsCount)
        }

        holder.itemSheetTextView.text = sheetCount
        holder.containerLayout.setOnClickListener { selectCollection(item.collectionUid) }
        holder.favoriteItem.visibility = if (item.isFavorite) View.VISIBLE else View.GONE
        // Background is set for both cases since bound views are reused; selected rows get
        // charcoal, others transparent.
        holder.containerLayout.setBackgroundColor(
            if (item.isSelected) {
                holder.context.getColor(R.color.charcoal_100)
            } else {
                holder.context.getColor(R.color.transparent)
            }
        )
    }

    /**
     * Views are looked up by id through the bind delegate from KotlinEpoxyHolder.
     */
    class Holder : KotlinEpoxyHolder() {
        val containerLayout by bind<View>(R.id.containerLayout)
        val itemNameTextView by bind<TextView>(R.id.itemNameTextView)
        val itemSheetTextView by bind<TextView>(R.id.itemSheetTextView)
        val favoriteItem by bind<ImageView>(R.id.favorite_icon)
        val divider by bind<View>(R.id.separator)

    }
}
