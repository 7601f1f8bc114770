/*
 * Shows RFIs in a list, one row each with number, title and status label, and republishes row taps
 * through onClick for a subscriber to react to. Row ids are derived from each RFI's uid.
 */
package com.ixlebex.android.features.rfiv2.log

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.adapters.ListRecyclerAdapter
import com.ixlebex.android.core.extensions.formattedNumberWithLeadingSpaces
import com.ixlebex.android.databinding.RfiV2LogRowBinding
import com.ixlebex.android.features.rfiv2.data.RfiV2WithStatusDao.RfiV2WithStatus
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RfiV2LogAdapter(context: Context) :
    ListRecyclerAdapter<RfiV2WithStatus, RfiV2LogAdapter.RfiLogViewHolder>(context) {
    /**
     * A PublishSubject does not replay, so taps made before anyone subscribes to onClick are lost.
     */
    private val rfiV2UidClickSubject = PublishSubject.create<RfiV2WithStatus>()
    val onClick: Observable<RfiV2WithStatus> = rfiV2UidClickSubject

    /**
     * The id is keyed on the uid text, so one RFI keeps the same row id when the list is replaced.
     */
    override fun getUniqueItemRowId(item: RfiV2WithStatus): Long =
        getLongId(item.rfiV2Entity.uid.toString())

    override fun createItemViewHolder(parent: ViewGroup): RfiLogViewHolder {
        val rfiRowBinding = RfiV2LogRowBinding.inflate(layoutInflater, parent, false)
        return RfiLogViewHolder(rfiRowBinding)
    }

    override fun bindItemViewHolder(holder: RfiLogViewHolder, item: RfiV2WithStatus) {
        // RFI Number
        val formattedNumber = item.rfiV2Entity.number.formattedNumberWithLeadingSpaces(
            holder.itemView.resources,
        )
        // Revision 0 shows the padded number alone. Revision 2 appends ".2" to the padded number.
        val number = if (item.rfiV2Entity.revision == 0) {
            formattedNumber
        } else {
            "${formattedNumber}.${item.rfiV2Entity.revision}"
        }
        holder.rfiNumber.text = number

        // RFI Title
        holder.rfiTitle.text = item.rfiV2Entity.title

        // RFI Status
        holder.rfiStatus.text =
            resources.getString(item.rfiV2StatusEntity.bucket.displayStringResource)

        // Divider
        holder.divider.visibility = when (holder.adapterPosition) {
            // Only the row bound at position 0 hides its divider; every other row shows it.
            0 -> View.GONE
            else -> View.VISIBLE
        }

        // On Click
        holder.itemView.setOnClickListener {
            // The whole item is emitted, not only its uid.
            rfiV2UidClickSubject.onNext(item)
        }
    }

    class RfiLogViewHolder(binding: RfiV2LogRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val divider: View = binding.divider.root
        val rfiNumber: TextView = binding.rfiNumber
        val rfiTitle: TextView = binding.rfiTitle
        val rfiStatus: TextView = binding.rfiStatus
    }
}
