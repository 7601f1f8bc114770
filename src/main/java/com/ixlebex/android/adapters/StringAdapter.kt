/*
 * Shows a list of strings as one-line selectable rows. setData replaces the whole backing list and
 * refreshes every row. A click passes the row's current adapter position to the supplied lambda.
 */
package com.ixlebex.android.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.R

class StringAdapter(
    context: Context,
    private val onItemClickListener: (Int) -> Unit
) : BaseRecyclerAdapter<StringAdapter.Holder>(context) {

    val data: MutableList<String> = ArrayList()

    fun setData(items: List<String>) {
        // clear only empties data, and the refresh happens once, after the new items are added.
        clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): String {
        return data[position]
    }

    override fun clear() {
        data.clear()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): Holder {
        val view = layoutInflater.inflate(R.layout.listitem_1_line_selectable_textview, parent, false)
        val holder = Holder(view)

        // Attached once per holder. The position is read at click time, so it reflects moves since
        // binding and can be RecyclerView.NO_POSITION for a holder that is no longer bound.
        holder.text.setOnClickListener {
            onItemClickListener(holder.adapterPosition)
        }

        return holder
    }

    override fun getItemId(position: Int): Long {
        // Row ids are derived from the string content, not from the position.
        return getLongId(data[position])
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = data[position]
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        var text: TextView = view.findViewById(R.id.text1)
    }
}
