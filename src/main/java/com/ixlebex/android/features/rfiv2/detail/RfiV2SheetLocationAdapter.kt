/*
 * Lists sheets by title, and tapping a row starts the sheet screen for that sheet's uid. The base
 * adapter drives the work by calling the creation and binding overrides for each row.
 */
package com.ixlebex.android.features.rfiv2.detail

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.adapters.ListRecyclerAdapter
import com.ixlebex.android.databinding.RfiV2SheetLocationRowBinding
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.room.entities.SheetEntity

class RfiV2SheetLocationAdapter(context: Context) :
    ListRecyclerAdapter<SheetEntity, RfiV2SheetLocationAdapter.ViewHolder>(context) {

    /**
     * Row ids come from the sheet uid through getLongId rather than from the row position.
     */
    override fun getUniqueItemRowId(item: SheetEntity) = getLongId(item.uid)

    override fun createItemViewHolder(parent: ViewGroup): ViewHolder {
        val binding = RfiV2SheetLocationRowBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)

    }

    override fun bindItemViewHolder(holder: ViewHolder, item: SheetEntity) {
        holder.sheetName.text = item.title

        // The listener is set again on every bind, so a recycled holder opens the sheet it
        // currently shows rather than the one it showed before.
        holder.itemView.setOnClickListener {
            context.ixleBexApp.sheetIntentBuilder
                .sheetUid(item.uid)
                .start(context)
        }
    }

    class ViewHolder(binding: RfiV2SheetLocationRowBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The lazy delegate reads the view from the binding the holder was built with.
         */
        val sheetName: TextView by lazy { binding.sheetName }
    }
}
