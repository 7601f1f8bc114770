/*
 * Lists root causes grouped under category headers that cannot be selected. Search runs over a
 * private snapshot of the passed list. Category rows and item rows use two view types with
 * separate layouts, and the filter keeps every category while matching items by name.
 */
package com.ixlebex.android.issues.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.LinearLayout
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.issues.models.RootCauseDisplay
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.ListItemBinding
import com.ixlebex.android.issues.databinding.ListItemHeaderBinding

class RootCauseListAdapter(
    context: Context,
    origObjs: List<RootCauseDisplay>
) : ArrayAdapter<RootCauseDisplay>(
    context,
    R.layout.list_item_dropdown_header,
    origObjs
) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The copy is made before any filtering changes the backing list, so every search starts from
     * the full set of rows.
     */
    private val originalObjects: List<RootCauseDisplay> = origObjs.map { it }

    private val filter: Filter = object : Filter() {
        override fun performFiltering(c: CharSequence?): FilterResults {
            val result = FilterResults()
            val list = ArrayList<RootCauseDisplay>()
            originalObjects.forEach {
                // Categories always pass. An item passes only when its name contains the query,
                // ignoring case, and a null query keeps only the categories.
                if (it.isCategory || c?.let { chunk ->
                    it.name.contains(chunk, true)
                } ?: false) {
                    list.add(it)
                }
            }
            result.values = list
            result.count = list.size
            return result
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(
            constraint: CharSequence?,
            results: FilterResults
        ) {
            // The backing list handed to the adapter is emptied and refilled with the matches,
            // while originalObjects stays untouched.
            clear()
            results.values?.let {
                addAll(it as List<RootCauseDisplay>)
                notifyDataSetChanged()
            }
        }
    }

    override fun getFilter(): Filter = filter

    // Categories use the header layout (type 0), all other rows the plain item layout (type 1)
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.let {
            if (it.isCategory) 0 else 1
        } ?: 1
    }

    /**
     * This must stay in step with getItemViewType, which returns only 0 or 1.
     */
    override fun getViewTypeCount(): Int = 2

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return if (getItemViewType(position) == 0) {
            // A recycled view is reused only if its root class matches the layout for this row:
            // LinearLayout for headers, AlloyTextView for items. Otherwise a new row is inflated.
            val binding = if (convertView != null && convertView is LinearLayout) {
                ListItemHeaderBinding.bind(convertView)
            } else {
                ListItemHeaderBinding.inflate(inflater)
            }
            getItem(position)?.also {
                binding.name.text = it.name
            }
            binding.root
        } else {
            val binding = if (convertView != null && convertView is AlloyTextView) {
                ListItemBinding.bind(convertView)
            } else {
                ListItemBinding.inflate(inflater)
            }
            getItem(position)?.also {
                binding.name.text = it.name
            }
            binding.root
        }
    }

    override fun isEnabled(position: Int): Boolean =
        getItem(position)?.let {
            // Category headers cannot be selected, and a position with no item is also treated as
            // disabled.
            !it.isCategory
        } ?: false
}
