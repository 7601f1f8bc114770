package com.ixlebex.android.core.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.adapters.SectionRecyclerAdapter
import com.ixlebex.core.R
import com.ixlebex.core.databinding.DialogListHeaderBinding

abstract class FilterableAdapter<ItemType : Any, ViewHolderType : RecyclerView.ViewHolder> protected constructor(
    context: Context) :
    SectionRecyclerAdapter<String, FilterableAdapter.HeaderViewHolder, ItemType, ViewHolderType>(context) {

    /**
     * Starts empty. What an empty filter matches is decided by isMatch.
     */
    protected var filter: String = ""
        private set
    @VisibleForTesting
    val filteredHeaderNameToItemTypeMap: MutableMap<String, List<ItemType>> = HashMap()
    /**
     * Insertion order here sets the order in which sections are staged and shown. The filtered map
     * is only looked up, so it needs no order.
     */
    private val headerNameToItemTypeMap: MutableMap<String, List<ItemType>> = LinkedHashMap()

    override fun getUniqueHeaderRowId(header: String?): Long {
        return getLongId(header)
    }

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = layoutInflater.inflate(R.layout.dialog_list_header, parent, false)
        return HeaderViewHolder(view)
    }

    /**
     * Every header except the first shows a divider above it.
     */
    override fun bindHeaderViewHolder(holder: HeaderViewHolder, header: String, position: Int) {
        holder.title.text = header
        holder.divider.visibility = View.VISIBLE
    }

    override fun bindFirstHeaderViewHolder(holder: HeaderViewHolder, header: String, position: Int) {
        holder.title.text = header
        holder.divider.visibility = ViewGroup.GONE
    }

    private fun filterList(listToFilter: List<ItemType>): List<ItemType>{
        val filteredList = ArrayList<ItemType>()
        for (item in listToFilter) {
            if (isMatch(item)) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    private fun filterToStaging(headerName: String, listToFilter: List<ItemType>): Int {
        val filteredList = filterList(listToFilter)
        // EMPTY_HEADER_NAME_KEY means "no header": the section is staged with a null header but
        // stored under the empty key in the filtered map.
        addSectionToStaging(if (headerName == EMPTY_HEADER_NAME_KEY) null else headerName, filteredList)
        filteredHeaderNameToItemTypeMap[headerName] = filteredList
        return filteredList.size
    }

    /**
     * All sections are restaged, then confirmed once so the adapter updates in one step. The
     * result is the total number of matches, e.g. 3 + 2 gives 5.
     */
    protected fun filterDataForAllSections(): Int {
        var communicationCount = 0
        for ((key, value) in headerNameToItemTypeMap) {
            communicationCount += filterToStaging(key, value)
        }
        confirmStagedSections()
        return communicationCount
    }

    /**
     * Sets and applies a filter to the data for the adapter without updating the actual underlying data.
     * Adapter will be updated with new filter
     *
     * @return the number of items matching the filter
     */
    fun setFilter(filter: String): Int {
        this.filter = filter
        return filterDataForAllSections()
    }

    /**
     * Sets the data of the adapter as a single section without header and applies the current filter to it.
     * Adapter will be updated with new filter

     * @param data The data used to back the adapter
     * @return the number of items matching the filter
     */
    fun setAndFilterSingleSectionData(data: List<ItemType>): Int {
        // This replaces only the headerless section and keeps any other sections, then reapplies
        // the current filter.
        headerNameToItemTypeMap[EMPTY_HEADER_NAME_KEY] = data
        return setFilter(filter)
    }

    protected abstract fun isMatch(item: ItemType): Boolean

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView
        val divider: View

        init {
            val binding = DialogListHeaderBinding.bind(itemView)
            title = binding.title
            divider = binding.divider.root
        }
    }

    companion object {
        @VisibleForTesting
        val EMPTY_HEADER_NAME_KEY = ""
    }

}
