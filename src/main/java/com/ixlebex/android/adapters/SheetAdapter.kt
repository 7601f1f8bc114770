/*
 * Shows search-filtered sheets in a sectioned RecyclerView, with header rows and sheet cards drawn
 * as a list or a grid. The parent SectionRecyclerAdapter calls the create and bind overrides. Item
 * binding copies sheet fields and search-match flags into a SheetItemView, highlights the row
 * whose uid equals lastSheetUid, and sets a click listener that reports the record with the label
 * of its enclosing section. The sorted positionToHeader map drives label lookup, isHeaderInRange
 * and getHeaderIndex.
 */
package com.ixlebex.android.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.components.sheets.SheetItemView
import com.ixlebex.android.core.interfaces.SectionHeader
import com.ixlebex.android.dmodel.SearchFilterSheetRecord
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.helpers.Utils
import com.ixlebex.core.interfaces.IResourceFetcher
import com.ixlebex.core.interfaces.thumbnailCoreArgs
import com.ixlebex.pgfoundation.network.RegionEnvironment

class SheetAdapter(
    context: Context,
    private val onItemClickListener: OnSectionItemClick,
    private val projectMode: ProjectMode
) : SectionRecyclerAdapter<SectionHeader, SheetAdapter.HeaderViewHolder, SearchFilterSheetRecord, SheetAdapter.SheetItemHolder>(context) {
    /**
     * Read once from the app components at construction and handed to every SheetItemView this
     * adapter configures.
     */
    val environment: RegionEnvironment = IxleBexApp.getApp(context).environmentComponent.environment
    val resourceFetcher: IResourceFetcher = IxleBexApp.getApp(context).appComponent.resourceFetcher
    
    /**
     * Each layout has its own view type, so a holder inflated with the list layout is never
     * rebound into a grid slot after itemLayout changes.
     */
    private val GRID_VIEW_TYPE = 1000
    private val LIST_VIEW_TYPE = 1001
    
    /**
     * Null is treated as LIST both when inflating and when choosing the view type.
     */
    var itemLayout: ItemLayout? = null

    /**
     * Uid of the sheet drawn as selected; rows pick up a change only when they are rebound.
     */
    var lastSheetUid: String? = null

    enum class ItemLayout(@LayoutRes internal val layoutResource: Int) {
        LIST(R.layout.sheet_list_item),
        GRID(R.layout.sheet_grid_item)
    }

    /**
     * The label is null when no header sits at or before the clicked position.
     */
    interface OnSectionItemClick {
        fun onItemClick(filterSheetView: SearchFilterSheetRecord, selectedSheetSectionLabel: String?)
    }
    
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView by lazy { view.findViewById(R.id.title) }
    }

    inner class SheetItemHolder(view: CardView, projectMode: ProjectMode): RecyclerView.ViewHolder(view) {
        /**
         * Configured lazily on first access, so the fetcher, environment and BUILD-mode setup run
         * once per holder, not on every bind.
         */
        private val sheetItemView by lazy {
            view.findViewById<SheetItemView>(R.id.sheetItemView).apply {
                resourceFetcher = this@SheetAdapter.resourceFetcher
                environment = this@SheetAdapter.environment
                if (projectMode == ProjectMode.BUILD) setACSMode()
            }
        }

        /**
         * Search match count and title or description match flags come from the record; every
         * other value comes from its sheet.
         */
        fun bind(searchRecord: SearchFilterSheetRecord, isSelected: Boolean) {
            val sheet = searchRecord.sheet
            sheetItemView.isSelected = isSelected
            sheetItemView.setTitle(sheet.title)
            sheetItemView.setDescription(sheet.description)
            sheetItemView.setVersionCount(sheet.versionCount)
            sheetItemView.setThumbnail(sheet.thumbnailArgs.thumbnailCoreArgs(environment))
            sheetItemView.setVersionSetName(sheet.versionSetName)
            // The attachments flag is only set outside BUILD mode.
            if(projectMode != ProjectMode.BUILD) {
                sheetItemView.setHasAttachments(sheet.hasDocuments)
            }
            sheetItemView.setPublishedAnnotationsCount(sheet.publishedAnnotationsCount)
            sheetItemView.setPrivateAnnotationsCount(sheet.privateAnnotationsCount)
            sheetItemView.setIsFavorite(sheet.isFavorite)
            sheetItemView.setHasPTAnnotations(sheet.hasPTAnnotations)
            sheetItemView.setContentMatchesSearchCount(searchRecord.contentMatchCount)
            sheetItemView.setTitleSearchMatch(searchRecord.hasTitleMatch)
            sheetItemView.setDescriptionSearchMatch(searchRecord.hasDescriptionMatch)
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SheetItemHolder {
        // viewType is not consulted; the layout comes from itemLayout at creation time.
        val layout = (itemLayout ?: ItemLayout.LIST).layoutResource

        val view = layoutInflater.inflate(layout, parent, false)
        return SheetItemHolder(view as CardView, projectMode)
    }

    override fun getNonHeaderItemViewType(position: Int): Int {
        return when(itemLayout) {
            ItemLayout.GRID -> GRID_VIEW_TYPE
            ItemLayout.LIST, null -> LIST_VIEW_TYPE
        }
    }

    override fun bindItemViewHolder(
        holder: SheetItemHolder,
        record: SearchFilterSheetRecord,
        position: Int
    ) {
        holder.bind(record, isSelected = lastSheetUid == record.sheet.uid)
        // Set again on every bind, so the closure holds the record and section label for the
        // current position.
        setOnItemClickListener(holder, record, getSectionHeaderLabel(position))
    }

    override fun getUniqueHeaderRowId(section: SectionHeader?): Long {
        // A null section maps to id 0.
        return if (section == null) 0L else getLongId(section.getStringResource(resources))
    }

    override fun getUniqueItemRowId(item: SearchFilterSheetRecord, sectionHeaderUniqueId: Long): Long {
        // Bitwise OR of the sheet uid's id with its header's id, so the row id depends on both the
        // sheet and its section.
        return getLongId(item.sheet.uid) or sectionHeaderUniqueId
    }

    override fun createHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HeaderViewHolder {
        val view = layoutInflater.inflate(R.layout.sheet_list_header, parent, false)
        return HeaderViewHolder(view)
    }

    override fun bindHeaderViewHolder(
        holder: HeaderViewHolder,
        item: SectionHeader,
        position: Int
    ) {
        holder.title.text = item.getStringResource(resources)
    }

    private fun setOnItemClickListener(vh: RecyclerView.ViewHolder, filterSheetView: SearchFilterSheetRecord, selectedSheetSectionLabel: String?) {
        vh.itemView.setOnClickListener {
            onItemClickListener.onItemClick(filterSheetView, selectedSheetSectionLabel)
        }
    }

    // Gets the label of the section header associated with the position passed in
    private fun getSectionHeaderLabel(position: Int): String? {
        // Example: headers at positions 0 and 5 and position 3 gives the header at 0; a position
        // before the first key gives null.
        val entry = positionToHeader.floorEntry(position) // Use floorEntry to get the nearest smaller or equal position
        return entry?.value?.label
    }

    // Check if the header position is between the first and last visible positions
    fun isHeaderInRange(
        sectionHeaderLabel: String,
        visibleStart: Int,
        visibleEnd: Int
    ): Boolean {

        // Scans in ascending position order. start is the first key with the label, end is the
        // last key of the unbroken run that follows, and the scan stops at the first different
        // label after start.
        var start: Int = -1
        var end: Int = -1
        // Find the first and last position of the given section label.
        for ((key, value) in positionToHeader) {
            val label = value?.label
            if (Utils.equals(label, sectionHeaderLabel) && start == -1){
                start = key
                continue
            }
            else if (!Utils.equals(label, sectionHeaderLabel) && start > -1){
                break
            }
            // Keys seen before start also reach this line, but they are overwritten once the run
            // continues.
            end = key
        }
        // Example: keys 0, 1 and 2 map to A and key 3 to B; for A, start is 0 and end is 2, so a
        // visible range of 2 to 10 returns true. A run of only one key leaves start not below end,
        // which gives false.
        return start > -1 && start < end && start <= visibleEnd && end >= visibleStart
    }

    /**
     * Find out the header position based on section label
     */
    fun getHeaderIndex(sectionHeaderLabel: String): Int {
        // Stays -1 when no header has the label; otherwise it is the lowest matching position.
        var position: Int = -1
        // Find the index of the specific section label.
        for ((key, value) in positionToHeader) {
            if (value != null && Utils.equals(sectionHeaderLabel, value.label)){
                position = key
                break
            }
        }
        return position
    }

}
