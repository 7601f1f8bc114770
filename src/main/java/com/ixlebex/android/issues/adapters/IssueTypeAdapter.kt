/*
 * Lists issue types under category header rows, with a text filter that always keeps headers and
 * optional per-row checkboxes. The adapter's own list (originalObjects) is what is shown and is
 * replaced on each filter pass, while currentObjects keeps every item with its current selection.
 * Selection changes are written to both lists, matched by identity, so a later filter pass doesn't
 * bring back old selections. Rows are replaced by copies rather than mutated when toggled.
 */
package com.ixlebex.android.issues.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.models.IssueTypeDisplay
import com.ixlebex.android.issues.R
import com.ixlebex.android.issues.databinding.ListItemHeaderBinding
import com.ixlebex.android.issues.databinding.ListItemTypeBinding

class IssueTypeAdapter(
    context: Context,
    private val originalObjects: MutableList<IssueTypeDisplay>,
    private val status: IssueStatus = IssueStatus.OPEN,
    private val displayStatus: Boolean = true,
    private val isFilter: Boolean = false
) : ArrayAdapter<IssueTypeDisplay>(context, R.layout.list_item_type, originalObjects) {
    /**
     * This is a snapshot taken at construction. Every filter pass starts from currentObjects, which
     * holds the same items with their current selection.
     * originalObjects is the list handed to ArrayAdapter and is changed by updateCheckBox, clear()
     * and addAll.
     */
    private val immutableOriginalObjects = originalObjects.toList()
    private val currentObjects = immutableOriginalObjects.toMutableList()
    private val inflater = LayoutInflater.from(context)

    /**
     * Matches by identity, not equals, because copies with equal fields compare equal. This works
     * because publishResults adds the very instances held in currentObjects.
     */
    private fun replaceCurrent(old: IssueTypeDisplay, new: IssueTypeDisplay) {
        val index = currentObjects.indexOfFirst { it === old }
        if (index >= 0) currentObjects[index] = new
    }

    /**
     * position indexes the shown, possibly filtered list, the same index getItem uses.
     */
    fun updateCheckBox(position: Int) {
        val contentType = originalObjects[position]
        val updated = contentType.copy(selected = !contentType.selected)
        replaceCurrent(contentType, updated)
        originalObjects[position] = updated
        notifyDataSetChanged()
    }
    fun clearSelect() {
        for (i in originalObjects.indices) {
            val cleared = originalObjects[i].copy(selected = false)
            replaceCurrent(originalObjects[i], cleared)
            originalObjects[i] = cleared
        }
        // Also clears items that the current filter hides, which the first loop, walking only the
        // shown list, cannot reach.
        for (i in currentObjects.indices) {
            if (currentObjects[i].selected) currentObjects[i] = currentObjects[i].copy(selected = false)
        }
        notifyDataSetChanged()
    }

    private val filter: Filter = object : Filter() {
        override fun performFiltering(keyword: CharSequence?): FilterResults {
            // Runs off the main thread, so it works on a snapshot copy. Headers always pass and a
            // null keyword keeps every row; for example, keyword "pipe" keeps "Pipe leak" and all
            // headers but drops "Crack".
            val filterList = currentObjects.toList().filter {
                it.isCategory || keyword?.let { key ->
                    it.name.contains(key, ignoreCase = true)
                } ?: true
            }
            return FilterResults().apply {
                count = filterList.size
                values = filterList
            }
        }

        override fun publishResults(keyword: CharSequence?, results: FilterResults) {
            // Empties the shown list before adding the results, so if values isn't a collection
            // the list stays empty.
            this@IssueTypeAdapter.clear()
            (results.values as? Collection<IssueTypeDisplay>)?.let {
                addAll(it)
                notifyDataSetChanged()
            }
        }
    }

    override fun getFilter(): Filter = filter

    /**
     * 0 marks a header row and 1 a type row, matching the two view types declared below, so
     * recycled views are only offered to rows of the same kind.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position)?.isCategory == true) 0
        else 1
    }

    override fun getViewTypeCount(): Int = 2

    override fun isEnabled(position: Int): Boolean {
        return getItem(position)?.let { !it.isCategory } ?: false
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewType = getItemViewType(position)
        val view: ViewBinding = if (viewType == 0) {
            // A recycled view is bound only when its orientation matches this row kind; otherwise
            // a new one is inflated.
            val binding: ListItemHeaderBinding = if (convertView is LinearLayout && convertView.orientation == LinearLayout.VERTICAL)
                ListItemHeaderBinding.bind(convertView) else ListItemHeaderBinding.inflate(inflater)
            binding.apply { getItem(position)?.let { name.text = it.name } }
        } else {
            val binding: ListItemTypeBinding = if (convertView is LinearLayout && convertView.orientation == LinearLayout.HORIZONTAL)
                ListItemTypeBinding.bind(convertView) else ListItemTypeBinding.inflate(inflater)
            binding.apply {
                getItem(position)?.let {
                    type.visibility = if (displayStatus) View.VISIBLE else View.GONE
                    // Every row shows the adapter's single status, not one per item.
                    type.status = this@IssueTypeAdapter.status.key
                    type.code = it.code
                    name.text = it.name
                    checkBox.isChecked = it.selected
                    checkBox.visibility = if (isFilter) View.VISIBLE else View.GONE
                }
            }
        }
        return view.root
    }
}
