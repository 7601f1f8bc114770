/*
 * Shared base for the sort-option lists. Each row shows an option's icon and label and a radio
 * button, and only the option last passed to check() is checked. A tap goes to the subclass's
 * click, which calls the view model; a tap does not move the radio mark, so the caller must call
 * check() to do that.
 */
package com.ixlebex.android.features.rfiv2.log

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.adapters.ListRecyclerAdapter
import com.ixlebex.android.databinding.RfiV2FilterRowBinding

abstract class RfiV2LogSortAdapter<T : RfiV2LogViewModel.RfiV2LogSort>(
    context: Context,
    protected val viewModel: RfiV2LogViewModel
) : ListRecyclerAdapter<T, RfiV2LogSortAdapter.ViewHolder>(context) {
    /**
     * Null until check() is called, so at first no row is checked.
     */
    private var selectedEnum: RfiV2LogViewModel.RfiV2LogSort? = null

    override fun createItemViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(RfiV2FilterRowBinding.inflate(layoutInflater, parent, false))
    }

    override fun bindItemViewHolder(holder: ViewHolder, item: T) {
        holder.imageView.setImageResource(item.iconResource)
        holder.textView.setText(item.stringResource)
        // The option that matches the stored selection is the one shown as checked.
        holder.radioButton.isChecked = item == selectedEnum
        holder.itemView.setOnClickListener { click(item) }
    }

    fun check(selectedEnum: RfiV2LogViewModel.RfiV2LogSort) {
        this.selectedEnum = selectedEnum
        // Every row is rebound, so the row that was checked before is cleared along with the new
        // one being checked.
        notifyDataSetChanged()
    }

    abstract fun click(item: T)

    class ViewHolder(binding: RfiV2FilterRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val textView: TextView by lazy { binding.textView }
        val imageView: ImageView by lazy { binding.imageView }
        val radioButton: RadioButton by lazy { binding.radioButton }
    }
}
