/*
 * Shows a list of SheetListItem rows in a RecyclerView, each drawn by a SheetItemView inflated
 * from sheet_dialog_list_item. setData replaces the whole backing list and asks for a full rebind.
 * onBindViewHolder attaches the click handler and an optional long-click handler, then the inner
 * ViewHolder pushes the adapter's environment, resource fetcher and the item's fields into the
 * view. The long-click listener and showOverflowRemoveMenu are read at bind time, so changing them
 * affects rows only when they are next bound.
 */
package com.ixlebex.android.components.sheets

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.adapters.BaseRecyclerAdapter
import com.ixlebex.android.components.R
import com.ixlebex.android.core.interfaces.OnItemClick
import com.ixlebex.android.core.interfaces.OnItemLongClick
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.core.interfaces.thumbnailCoreArgs
import com.ixlebex.pgfoundation.network.RegionEnvironment
import timber.log.Timber

class SheetDialogListAdapter(
    context: Context,
    private val environment: RegionEnvironment,
    private val resourceFetcher: IResourceFetcher,
    private val onItemClickListener: OnItemClick<SheetListItem>
) : BaseRecyclerAdapter<SheetDialogListAdapter.ViewHolder>(context) {

    /**
     * Owned by the adapter: setData copies the given elements in, so later changes to the caller's
     * list don't show up here.
     */
    private val data: MutableList<SheetListItem> = mutableListOf()
    var onItemLongClickListener: OnItemLongClick<SheetListItem>? = null
    var showOverflowRemoveMenu: Boolean = false

    fun setData(sheets: List<SheetListItem>) {
        // There is no diffing, so the old items are dropped and notifyDataSetChanged rebinds every
        // visible row.
        clear()
        data.addAll(sheets)
        notifyDataSetChanged()
    }

    override fun clear() {
        data.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout's root must be a SheetItemView, or this cast throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.sheet_dialog_list_item, parent, false) as SheetItemView

        return ViewHolder(view)
    }

    override fun getItemCount() = data.size

    /**
     * The id comes from the item's hashCode, so two items with the same hash share an id.
     */
    override fun getItemId(position: Int): Long = data[position].hashCode().toLong()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.itemView.setOnClickListener { onItemClickListener.onClick(item) }
        // Holders are recycled, so this clears a long-click handler left from an earlier bind when
        // no listener is set now.
        holder.itemView.setOnLongClickListener(null)
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener {
                // The listener is read again at click time, so clearing it after binding makes the
                // long press do nothing while still consuming it.
                onItemLongClickListener?.onLongClick(item)
                true
            }
        }
        // A failure while binding is logged at info level and swallowed, which can leave the row
        // partly filled with the previous item's data.
        try {
            holder.bind(item)
        } catch (e: Exception) {
            Timber.i(e)
        }
    }

    inner class ViewHolder(private val sheetItemView: SheetItemView) : RecyclerView.ViewHolder(sheetItemView) {

        internal fun bind(sheetListItem: SheetListItem) {
            sheetItemView.apply {
                environment = this@SheetDialogListAdapter.environment
                resourceFetcher = this@SheetDialogListAdapter.resourceFetcher
                setTitle(sheetListItem.title)
                setDescription(sheetListItem.description)
                setVersionSetName(sheetListItem.versionSetName)
                setThumbnail(sheetListItem.thumbnailArgs.thumbnailCoreArgs(this@SheetDialogListAdapter.environment))
                // takeIf gives null when showOverflowRemoveMenu is false, so the view receives no
                // action; otherwise the overflow remove action calls the same long-click listener.
                toggleRemoveOverflow({ onItemLongClickListener?.onLongClick(sheetListItem); Unit }.takeIf { showOverflowRemoveMenu })
            }
        }
    }
}
