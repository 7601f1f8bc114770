/*
 * Recycler adapter that shows a list of strings, each in a single-line text row. setData replaces
 * the whole list and redraws every row, and each row's ID comes from the base adapter's getLongId
 * applied to that string.
 */
package com.ixlebex.android.components.team

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.ixlebex.android.adapters.BaseRecyclerAdapter
import com.ixlebex.android.components.R

class GroupNamesAdapter(context: Context) : BaseRecyclerAdapter<GroupNameHolder>(context) {
    /**
     * Public and mutable; direct changes here are not reported to the view, whereas setData does
     * report them.
     */
    var items: MutableList<String> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<String>) {
        // The old entries are removed before the new ones are added, so nothing from the previous
        // list remains.
        clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun clear() = items.clear()

    override fun getItemId(position: Int): Long = getLongId(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupNameHolder =
        GroupNameHolder(layoutInflater.inflate(R.layout.listitem_1_line_textview, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: GroupNameHolder, position: Int) {
        holder.groupName.text = items[position]
    }
}
