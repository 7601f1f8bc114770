/*
 * Shows filters, folders and field report types as one scrolling list, kept in three separate
 * lists and laid out in that order. Each position is mapped to its section and index by the
 * running sizes of the lists before it. Each setter replaces one section and redraws the whole
 * list. Row clicks go to the view model, and folder clicks are also logged to analytics. Each type
 * row subscribes to its draft count, and that subscription is disposed when the row is recycled.
 */
package com.ixlebex.android.fieldreports.types

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.adapters.BaseRecyclerAdapter
import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.dmodel.repository.FieldReportsInstanceRepository
import com.ixlebex.android.documents.room.entities.DocumentEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

class FieldReportTypesAndFoldersAdapter(
    context: Context,
    val projectUid: String,
    val viewModel: TypesListViewModel,
    val instanceRepository: FieldReportsInstanceRepository
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * The view types are 1, 2 and 3. onCreateViewHolder throws for any other value, so
     * getItemViewType must only return these.
     */
    companion object {
        const val VIEW_TYPE_FILTER = 1
        const val VIEW_TYPE_FOLDER = VIEW_TYPE_FILTER + 1
        const val VIEW_TYPE_FIELD_REPORT_TYPE = VIEW_TYPE_FOLDER + 1
    }

    private val filters = arrayListOf<TypesListViewModel.FieldReportTypesFilter>()
    private val folders = arrayListOf<DocumentEntity>()
    private val types = arrayListOf<FieldReportTypeEntity>()

    /**
     * Lazy, so the project component is looked up only when a folder is first clicked, not when
     * the adapter is built.
     */
    private val analytics: FieldReportAnalytics by lazy {
        IxleBexApp.getApp(context)
            .getProjectComponent(projectUid)
            .analytics
            .fieldReport
    }

    private var foldersStartIndex = getFoldersStartIndex()
    private var typesStartIndex = getTypesStartIndex()

    // Filters come first, then folders, then field report types
    private fun getFoldersStartIndex() = filters.size

    /**
     * Example: with 2 filters and 3 folders, folders take positions 2–4 and types start at
     * position 5.
     */
    private fun getTypesStartIndex() = folders.size + filters.size

    override fun clear() {
        filters.clear()
        folders.clear()
        types.clear()
    }

    @Suppress("LiftReturnOrAssignment")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FILTER -> {
                val view = layoutInflater.inflate(R.layout.field_reports_filter_browser_item,
                    parent, false)
                FilterHolder(view)
            }
            VIEW_TYPE_FOLDER -> {
                val view = layoutInflater.inflate(R.layout.field_reports_folder_browser_item,
                    parent, false)
                FolderHolder(view)
            }
            VIEW_TYPE_FIELD_REPORT_TYPE -> {
                val view = layoutInflater.inflate(R.layout.field_reports_type_browser_item,
                    parent, false)
                TypeHolder(view)
            }
            else -> {
                throw Exception("Invalid viewType: $viewType")
            }
        }
    }

    /**
     * Sizes are read fresh on each call, so the mapping follows the setters at once. With 2
     * filters and 3 folders, position 4 is a folder and position 5 is a type.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < getFoldersStartIndex() -> VIEW_TYPE_FILTER
            position < getTypesStartIndex() -> VIEW_TYPE_FOLDER
            else -> VIEW_TYPE_FIELD_REPORT_TYPE
        }
    }

    /**
     * Filter ids come from the filter's name turned into a string, and folder and type ids from
     * their uid. The section start is subtracted to index the section's own list.
     */
    override fun getItemId(position: Int): Long {
        return when (getItemViewType(position)) {
            VIEW_TYPE_FILTER -> getLongId(filters[position].filterName.toString())
            VIEW_TYPE_FOLDER -> getLongId(folders[position - getFoldersStartIndex()].uid)
            VIEW_TYPE_FIELD_REPORT_TYPE -> getLongId(types[position - getTypesStartIndex()].uid)
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return folders.size + types.size + filters.size
    }

    /**
     * Filters begin at position 0, so their index needs no offset. The folder and type indexes
     * subtract their section's start, so position 5 in the example above binds types[0].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_FILTER -> bindFilter(holder as FilterHolder, filters[position])
            VIEW_TYPE_FOLDER ->
                bindFolder(holder as FolderHolder, folders[position - getFoldersStartIndex()])
            VIEW_TYPE_FIELD_REPORT_TYPE ->
                bindType(holder as TypeHolder, types[position - getTypesStartIndex()])
        }
    }

    private fun bindFolder(holder: FolderHolder, folder: DocumentEntity) {
        holder.folderName.text = folder.name

        holder.root.setOnClickListener {
            analytics.clickFolder(folder.uid, folder.projectUid)
            viewModel.setParentFolder(folder)
        }
    }

    private fun bindType(holder: TypeHolder, type: FieldReportTypeEntity) {
        holder.itemView.setOnClickListener { viewModel.onSelect(type) }
        holder.typeName.text = type.name
        // The subscription is kept on the holder so onViewRecycled can dispose it. Counts are
        // observed on the main thread because the callback writes to a TextView. Errors are only
        // logged and leave the text as it is.
        holder.draftCountDisposable = instanceRepository.draftCount(type)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ count ->
                holder.draftCount.text =
                    if (count > 0) {
                        holder.itemView.resources.getQuantityString(
                            R.plurals.field_reports_drafts_count_plural,
                            count.toInt(),
                            count.toInt()
                        )
                    } else ""
            }, {
                Timber.e(it)
            })
        // Set on every bind because holders are reused. Without the else branch, a recycled row
        // would keep the highlight of a type that was selected before.
        holder.itemView.setBackgroundResource(if (viewModel.isSelected(type)) {
            R.color.charcoal_300
        } else {
            R.color.transparent
        })
    }

    private fun bindFilter(holder: FilterHolder, filter: TypesListViewModel.FieldReportTypesFilter) {
        holder.filterName.text = context.getString(filter.filterName)
        holder.count.text = context.resources.getQuantityString(
            R.plurals.field_reports_drafts_count_plural,
            filter.count.toInt(),
            filter.count.toInt())
        // Every filter row calls onAssignedToMeSelected, whichever filter it shows.
        holder.itemView.setOnClickListener { viewModel.onAssignedToMeSelected() }
    }

    class TypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView
        val typeName: TextView = itemView.findViewById(R.id.titleText)
        val draftCount: TextView = itemView.findViewById(R.id.draftCountText)
        var draftCountDisposable: Disposable? = null
        /**
         * Nulling the reference means a second call does nothing.
         */
        fun dispose() {
            draftCountDisposable?.dispose()
            draftCountDisposable = null
        }
    }

    class FolderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView
        val folderName: TextView = itemView.findViewById(R.id.folderName)
    }

    class FilterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: View = itemView
        val filterName: AlloyTextView = itemView.findViewById(R.id.filterName)
        val count: AlloyTextView = itemView.findViewById(R.id.count)
    }

    /**
     * Only type rows hold a subscription, so they are the only ones that need cleanup here.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is TypeHolder) {
            holder.dispose()
        }
    }

    /**
     * The given elements are copied into this adapter's own list, so later changes to the caller's
     * collection do not show until the setter is called again.
     */
    fun setTypes(types: Collection<FieldReportTypeEntity>) {
        this.types.clear()
        this.types.addAll(types)
        notifyDataSetChanged()
    }

    fun setFolders(folders: Collection<DocumentEntity>) {
        this.folders.clear()
        this.folders.addAll(folders)
        notifyDataSetChanged()
    }

    fun setFilters(folders: Collection<TypesListViewModel.FieldReportTypesFilter>) {
        filters.clear()
        filters.addAll(folders)
        notifyDataSetChanged()
    }

    /**
     * True only when all three sections are empty.
     */
    fun isEmpty(): Boolean {
        return types.isEmpty() && folders.isEmpty() && filters.isEmpty()
    }
}
