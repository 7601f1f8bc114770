/*
 * Feeds a RecyclerView with a picker list of either collection rows or sheet rows grouped into
 * collapsible sections, and reports the tapped row through an RxJava emitter. The flat data list
 * holds every sheet as if all sections were open. The sections map, keyed by each section's
 * starting data index, records openness and member count, and getItemCount and getCursorRow use it
 * to turn visible positions into data indices. setData must supply both the list and its matching
 * map. Binding reads the map to place header toggles and indentation, and toggling a header
 * changes a section's openness and can trigger a full refresh.
 */
package com.ixlebex.android.fragments

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.adapters.BaseRecyclerAdapter
import com.ixlebex.android.components.sheets.SheetItemView
import com.ixlebex.android.databinding.SheetComparePickerCollectionBinding
import com.ixlebex.android.databinding.SheetComparePickerRowBinding
import com.ixlebex.android.domain.sheets.model.CollectionItem
import com.ixlebex.android.domain.sheets.model.SheetCompareItem
import com.ixlebex.android.domain.sheets.model.SheetListItem
import com.ixlebex.core.interfaces.thumbnailCoreArgs
import com.ixlebex.pgfoundation.network.RegionEnvironment

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.util.ArrayList
import java.util.NavigableMap
import java.util.TreeMap

import timber.log.Timber

/**
 * View type for SheetListItem rows; onCreateViewHolder builds a sheet holder only for this value.
 */
const val VIEW_TYPE_SHEET_ITEM = 0
/**
 * View type for CollectionItem rows; any view type other than VIEW_TYPE_SHEET_ITEM gets a
 * collection holder.
 */
const val VIEW_TYPE_COLLECTION_ITEM = 1

class SheetComparePickerAdapter(context: Context) :
    BaseRecyclerAdapter<SheetComparePickerAdapter.SheetCompareHolder>(context),
    ObservableOnSubscribe<SheetCompareItem> {

    /**
     * Null until subscribe is called, and clicks call onNext through a safe call, so until then
     * taps emit nothing.
     */
    private var subscriber: ObservableEmitter<in SheetCompareItem>? = null

    /**
     * Ordered by start index so floorEntry can find the section that contains a given data index.
     */
    private var sections: NavigableMap<Int, SectionData> = EMPTY
    /**
     * Also holds members of collapsed sections, so sheet positions must be mapped through
     * getCursorRow before indexing.
     */
    private val data = mutableListOf<SheetCompareItem>()
    /**
     * Extra pixels added on each side of the expand toggle's touch area.
     */
    private val hitBoxPadding: Int = context.resources.getDimensionPixelSize(R.dimen.button_padding)

    private val environment: RegionEnvironment
    private val resourceFetcher: ResourceFetcher

    init {
        // Stable ids come from getItemId, which turns each item's uid into a long through
        // getLongId.
        setHasStableIds(true)

        val sheetCompareComponent = IxleBexApp.getApp(context).environmentComponent
        environment = sheetCompareComponent.environment
        resourceFetcher = IxleBexApp.getApp(context).appComponent.resourceFetcher
    }

    /**
     * Only the latest emitter is kept; a later subscription replaces the earlier one.
     */
    override fun subscribe(emitter: ObservableEmitter<SheetCompareItem>) {
        this.subscriber = emitter
    }

    override fun getItemViewType(position: Int): Int {
        val sheetCompareItem = data[position]
        // The when has no else branch, so these two types must cover every SheetCompareItem.
        return when (sheetCompareItem) {
            is SheetListItem -> VIEW_TYPE_SHEET_ITEM
            is CollectionItem -> VIEW_TYPE_COLLECTION_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SheetCompareHolder =
        if (viewType == VIEW_TYPE_SHEET_ITEM) {
            createSheetViewHolder(parent)
        } else {
            createCollectionViewHolder(parent)
        }

    private fun createSheetViewHolder(parent: ViewGroup): SheetItemHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.sheet_compare_picker_row, parent, false)
        val holder = SheetItemHolder(itemView, environment, resourceFetcher)
        // Posted so the toggle is laid out first and getHitRect returns its real bounds.
        holder.itemView.post {
            val hitRect = Rect()
            holder.expand.getHitRect(hitRect)
            // A negative inset grows the rect, so a 40x40 toggle with 8px padding gets a 56x56
            // touch area.
            hitRect.inset(-hitBoxPadding, -hitBoxPadding)
            // Installed on the toggle's parent, replacing any delegate that parent already had.
            val touchDelegate = TouchDelegate(hitRect, holder.expand)
            (holder.expand.parent as View).touchDelegate = touchDelegate
        }
        return holder
    }

    private fun createCollectionViewHolder(parent: ViewGroup): CollectionItemHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.sheet_compare_picker_collection, parent, false)
        return CollectionItemHolder(itemView)
    }

    /**
     * Sheet lists show a whole open section but only the first row of a collapsed one; a closed
     * 3-member section plus an open 2-member section gives 1 + 2 = 3 rows.
     */
    override fun getItemCount(): Int = when {
        data.isEmpty() -> 0
        // Only the first item is checked, so a list is taken to be all collections or all sheets.
        data[0] is CollectionItem -> data.size
        else -> sections.values.sumBy { if (it.isOpen) it.memberCount else 1 }
    }

    /**
     * Maps the visible position to a data index first, so rows after collapsed sections return the
     * right sheet.
     */
    fun getSheetByPosition(pos: Int): SheetListItem {
        val otherPosition = getCursorRow(pos)
        return getSheetByIndex(otherPosition)
    }

    private fun getSheetByIndex(index: Int): SheetListItem {
        // A -1 from getCursorRow or an index holding a CollectionItem makes this throw.
        return data[index] as SheetListItem
    }

    /**
     * With sections {0: closed, 3 members} and {3: open, 2 members}, pos 1 passes the closed
     * section (accounting 2, seen 1) and returns 3; pos 2 then adds one open row and returns 4.
     */
    fun getCursorRow(pos: Int): Int {
        // sections is a sparse set of collapsed versions as if everything were open.
        // So we need to sum up the sizes of all of the previous sections to get "smashed" position.
        var accounting: Int = 0
        // Counts visible positions consumed so far while walking sections in order.
        var seen: Int = 0
        for ((start, data) in sections) {
            if (seen >= pos) {
                // Great, we got to where we were asked
                return pos + accounting
            }
            // A section starting past the mapped index means pos lies within earlier members, so
            // no later offsets apply.
            if (start > pos + accounting) {
                // This is the first section after the specified position.
                // So return the current position.
                return pos + accounting
            }
            if (data.isOpen) {
                // An open section counts only up to the distance still left to pos, so seen never
                // overshoots pos.
                seen += data.memberCount.coerceAtMost((pos - seen).coerceAtLeast(0))
            } else {
                // A collapsed section shows one row but hides memberCount - 1 data items.
                accounting += data.memberCount - 1
                seen++
            }
        }

        // if we got here, we're at the end. So if we've seen more compressed positions than expanded positions,
        // we're good and can add them all in. Otherwise, we've gotten way beyond the end, so just return -1
        return if (seen >= pos) {
            // Reached when pos falls inside or just after the last section.
            pos + accounting
        } else {
            -1
        }
    }

    /**
     * Sheet ids use the mapped position, while the type test reads the raw position.
     */
    override fun getItemId(position: Int): Long {
        val sheetCompareItem = data[position]
        return when (sheetCompareItem) {
            is SheetListItem -> getLongId(getSheetByPosition(position).uid)
            is CollectionItem -> getLongId(sheetCompareItem.uid.uidString)
        }
    }

    /**
     * Picks the binder from the type at the raw position; bindSheetItem then maps the position
     * itself.
     */
    override fun onBindViewHolder(holder: SheetCompareHolder, position: Int) {
        val sheetCompareItem = data[position]
        when (sheetCompareItem) {
            is SheetListItem -> bindSheetItem(holder as SheetItemHolder, position)
            is CollectionItem -> bindCollectionItem(holder as CollectionItemHolder, position)
        }
    }

    private fun bindSheetItem(holder: SheetItemHolder, position: Int) {
        // Init to invisible and then make visible at the end.
        holder.itemView.visibility = View.INVISIBLE
        val holderSheet = getSheetByPosition(position)
        val isBase = holderSheet.isBase
        val rowPosition = getCursorRow(position)
        // If no section starts at or before the index, binding stops and the row stays invisible.
        val sectionEntry = sections.floorEntry(rowPosition) ?: return

        val data = sectionEntry.value
        val isFirstInSection = rowPosition == sectionEntry.key
        // Single-member sections have nothing to expand, so their first row gets no toggle.
        val isHeader = isFirstInSection && sectionEntry.value.memberCount > 1
        if (isHeader) {
            Timber.i("Got header row - is open? section %d %b", sectionEntry.key, data.isOpen)
            val section = holder.expand
            // Removing the listener first keeps the restored checked state of a recycled view from
            // firing the previous row's callback.
            section.setOnCheckedChangeListener(null)
            section.isChecked = data.isOpen
            section.visibility = View.VISIBLE
            section.setOnCheckedChangeListener { _, isChecked ->
                val openness = setSectionOpenness(holderSheet.historySetUid, isChecked)
                // A refresh is requested only when the value returned by setOpenness differs from
                // the new checked state.
                if (openness != isChecked) {
                    notifyDataSetChanged()
                }
            }
            // When the list shows a single row, the toggle is checked on the next frame, firing
            // the listener above and opening that section.
            if (itemCount == 1) {
                holder.expand.post {
                    holder.expand.isChecked = true
                }
            }
        } else {
            holder.expand.visibility = View.INVISIBLE
            // Clearing the listener keeps a recycled header's callback from acting on a non-header
            // row.
            holder.expand.setOnCheckedChangeListener(null)
        }

        holder.itemView.setTag(R.id.sheet, holderSheet)

        if (isBase) {
            // if it's the base ID, it's disabled.
            holder.itemView.setBackgroundResource(R.color.charcoal_300)
        } else {
            // Otherwise use the background selector from the theme to get nice view states
            val outValue = TypedValue()

            // The theme's selectable background gives enabled rows pressed and focused states.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            holder.itemView.setBackgroundResource(outValue.resourceId)
        }

        if (!isBase) {
            // It's mutually exclusive with greyed out.
            holder.itemView.setOnClickListener {
                subscriber?.onNext(holderSheet)
            }
        }

        // Disable the base row
        holder.itemView.isEnabled = !isBase
        holder.itemView.isClickable = !isBase
        // Only the base sheet shows as checked.
        holder.check.isChecked = isBase

        with(holder.sheetItemView) {
            setTitle(holderSheet.title)
            setDescription(holderSheet.description)
            setVersionSetName(holderSheet.versionSetName)
            setThumbnail(holderSheet.thumbnailArgs
                .thumbnailCoreArgs(environment))
        }

        // Only non-base rows after a section's first row are indented.
        holder.oldVersionIndent.visibility = if (isBase || isFirstInSection) View.GONE else View.VISIBLE

        holder.itemView.visibility = View.VISIBLE
    }

    private fun bindCollectionItem(holder: CollectionItemHolder, position: Int) {
        val item = data[position] as CollectionItem
        holder.collectionName.text = item.name
        // Non-base rows get an empty name so a recycled view keeps no stale text.
        holder.sheetName.text = if (item.isBase) item.baseSheetName else ""
        holder.checkmark.visibility = if (item.isBase) View.VISIBLE else View.GONE

        if (item.isCurrent) {
            holder.itemView.setBackgroundResource(R.color.charcoal_300)
        } else {
            val outValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
            holder.itemView.setBackgroundResource(outValue.resourceId)
        }

        // Unlike sheet rows, every collection row is clickable, including base and current ones.
        holder.itemView.setOnClickListener {
            subscriber?.onNext(item)
        }
    }

    /**
     * Does not notify the adapter, so the caller must refresh the list for the change to show.
     */
    fun expandHistorySet(historySetUid: String) {
        setSectionOpenness(historySetUid, true)
    }

    /**
     * Returns whatever setOpenness returns for the first section with this uid, and throws
     * IllegalStateException when none matches.
     */
    private fun setSectionOpenness(historySetUid: String, openness: Boolean): Boolean {
        return sections.values.find { data -> data.historySetUid == historySetUid }?.setOpenness(openness)
            ?: throw IllegalStateException("Should never happen")
    }

    /**
     * The items are copied into the adapter's own list, but the map is stored as given; nothing
     * here notifies observers.
     */
    fun setData(data: List<SheetCompareItem>, index: NavigableMap<Int, SectionData>) {
        this.data.clear()
        this.data += data
        this.sections = index
    }

    /**
     * Points back at the shared empty map instead of clearing the current one, which the caller
     * passed in.
     */
    override fun clear() {
        sections = EMPTY
        data.clear()
    }

    /**
     * Any open section whose uid maps to null is dropped by mapNotNullTo.
     */
    fun getOpenHistorySetUids(): ArrayList<String> {
        return sections.values.filter { it.isOpen }.mapNotNullTo(arrayListOf()) {
            it.historySetUid
        }
    }

    /**
     * Common supertype so onCreateViewHolder can return either holder.
     */
    open class SheetCompareHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class CollectionItemHolder(itemView: View) : SheetCompareHolder(itemView) {
        val collectionName: TextView
        val sheetName: TextView
        val checkmark: ImageView

        init {
            val binding = SheetComparePickerCollectionBinding.bind(itemView)
            collectionName = binding.collectionName
            sheetName = binding.currentSheetName
            checkmark = binding.checkmark
        }
    }

    class SheetItemHolder(
        itemView: View,
        environment: RegionEnvironment,
        resourceFetcher: ResourceFetcher
    ) : SheetCompareHolder(itemView) {

        val sheetItemView: SheetItemView
        val oldVersionIndent: View
        val check: CompoundButton
        val expand: CompoundButton

        init {
            // environment and resourceFetcher are handed to the SheetItemView once per holder, so
            // binding only sets content.
            val binding = SheetComparePickerRowBinding.bind(itemView)
            sheetItemView = binding.sheetItemView
            oldVersionIndent = binding.oldVersionIndent
            check = binding.check
            expand = binding.expand
            sheetItemView.environment = environment
            sheetItemView.resourceFetcher = resourceFetcher
        }
    }

    companion object {
        /**
         * Shared empty map used before setData and after clear; this class never writes to it.
         */
        private val EMPTY: NavigableMap<Int, SectionData> =
            TreeMap<Int, SectionData>()
    }
}
