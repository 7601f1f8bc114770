/*
 * Shows RFI list models as recycler rows. Each row's holder gets the time-zone repository, flag
 * bearer and current user id from this adapter. Binding paints the selection state and sends taps
 * to the callback with the item's uid, and that uid's string also yields the stable row id.
 */
package com.ixlebex.android.ggrfi.log

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixlebex.android.adapters.ListRecyclerAdapter
import com.ixlebex.android.components.acsRfis.data.AcsRfiProjectTimeZoneRepository
import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.domain.acsRfi.AcsRfiUid
import com.ixlebex.android.domain.acsRfi.PGRfiListModel
import com.ixlebex.android.ggrfi.R

class AcsRfiLogAdapter(
        private val inflater: LayoutInflater,
        private val clickCallback: (AcsRfiUid) -> Unit,
        private val viewModel: AcsRfiLogMobius,
        context: Context,
        private val projectTimeZoneRepo: AcsRfiProjectTimeZoneRepository,
        private val flagBearer: AcsRfiFlagBearer,
        private val currentUserOxygenId: String
) : ListRecyclerAdapter<PGRfiListModel, AcsRfiLogViewHolder>(context) {

    override fun createItemViewHolder(parent: ViewGroup): AcsRfiLogViewHolder {
        return AcsRfiLogViewHolder(
                inflater.inflate(R.layout.acs_rfi_list_cell, parent, false),
                projectTimeZoneRepo,
                flagBearer,
                currentUserOxygenId
        )
    }

    override fun bindItemViewHolder(holder: AcsRfiLogViewHolder, item: PGRfiListModel) {
        holder.bind(item)
        // The background is cleared when an item is not selected because recycled holders may
        // still carry the selected drawable.
        if (item.isSelected) {
            holder.layout.setBackgroundResource(R.drawable.item_selected_bg)
        } else {
            holder.layout.background = null
        }
        // The listener is set again on every bind, so a recycled row reports its current item's
        // uid, not a previous one.
        holder.layout.setOnClickListener {
            clickCallback(item.acsRfiUid)
        }
    }

    override fun getUniqueItemRowId(item: PGRfiListModel) = getLongId(item.acsRfiUid.uid)
}
