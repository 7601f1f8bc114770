/*
 * Feeds a sectioned RecyclerView of field report instances, with string section headers and one
 * row per report view model, on top of SectionRecyclerAdapter. Each item bind wires the row click
 * to the list view model's onSelect, fills the date, report number, description and status texts,
 * and subscribes to the updater's name, keeping that subscription in the holder's
 * CompositeDisposable. onViewRecycled clears the disposable so a reused row stops receiving names
 * meant for its previous item. How the status is shown depends on the project mode: BUILD shows a
 * tinted status chip, and other modes show a plain tag for drafts and archived reports.
 */
package com.ixlebex.android.fieldreports.instance

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.R
import com.ixlebex.android.adapters.SectionRecyclerAdapter
import com.ixlebex.android.core.forms.Status as PGStatus
import com.ixlebex.android.databinding.FieldReportStatusBinding
import com.ixlebex.android.databinding.FieldReportsInstanceBrowserItemBinding
import com.ixlebex.android.databinding.FieldReportsInstancesListHeaderBinding
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.fieldreports.instancesList.FieldReportInstancesListViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class FieldReportInstancesAdapter(
    context: Context,
    private val instancesListViewModel: FieldReportInstancesListViewModel,
    private val projectMode: ProjectMode
) : SectionRecyclerAdapter<String, FieldReportInstancesAdapter.HeaderViewHolder,
        FieldReportInstanceViewModel, FieldReportInstancesAdapter.ItemViewHolder> (context) {

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        return HeaderViewHolder(
            layoutInflater.inflate(
                R.layout.field_reports_instances_list_header,
                parent,
                false
            )
        )
    }

    override fun bindHeaderViewHolder(
        holder: HeaderViewHolder,
        item: String,
        position: Int
    ) {
        holder.title.text = item
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        return ItemViewHolder(
            layoutInflater.inflate(
                R.layout.field_reports_instance_browser_item,
                parent,
                false
            )
        )
    }

    override fun bindItemViewHolder(
        holder: ItemViewHolder,
        item: FieldReportInstanceViewModel,
        position: Int
    ) {
        // The listener is set again on every bind so a recycled row selects the report it
        // currently shows, not one bound earlier.
        holder.itemView.setOnClickListener { instancesListViewModel.onSelect(item.fieldReportInstance()) }
        holder.fieldReportDate.text = LocalDateUtils.toDisplayString(item.reportDate())
        setText(holder, item)

        // Only SUBMITTED and ARCHIVED get their own tag; DRAFT and any other status fall to the
        // last-updated label.
        holder.statusTitle.text = when (item.status()) {
            PGStatus.SUBMITTED -> context.getString(R.string.field_reports_status_tag_submitted)
            PGStatus.ARCHIVED -> context.getString(R.string.field_reports_status_tag_archived)
            else -> context.getString(R.string.last_updated)
        }

        // The name is written whenever the observable emits, possibly after bind returns; an error
        // is only logged and leaves statusBy as it was.
        item.updatedByNameObservable().subscribe(
            { holder.statusBy.text = it },
            { err -> Timber.e(err) }
        ).addTo(holder.compositeDisposable)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is ItemViewHolder) {
            // clear() disposes the row's subscriptions but, unlike dispose(), leaves the
            // CompositeDisposable able to accept the next bind's subscription.
            holder.compositeDisposable.clear()
        }
    }

    private fun setText(holder: ItemViewHolder, item: FieldReportInstanceViewModel) {
        // --- Set the comma TV visibility: only drafts and archived reports carry the plain status
        // tag the comma separates
        val fieldReportItemComma = holder.comma
        fieldReportItemComma.visibility =
            if (item.status() === PGStatus.DRAFT || item.status() === PGStatus.ARCHIVED) View.VISIBLE else View.GONE

        // --- Setup the main field report item metadata
        val isDraft = item.status() === PGStatus.DRAFT
        val isArchived = item.status() === PGStatus.ARCHIVED
        val dataField = holder.reportNumOrStatus
        dataField.visibility = View.VISIBLE

        // set report num
        dataField.text = item.reportNum()?.let {
            dataField.resources.getString(R.string.id_and_report_number, it)
        } ?: dataField.resources.getString(R.string.new_word)

        val description = holder.description
        description.text = if (isDraft || isArchived) {
            // Set description
            if (projectMode != ProjectMode.IXLEBEX) {
                item.secondaryListItemText()
            } else {
                description.resources.getString(
                    R.string.field_instance_list_desc,
                    item.secondaryListItemText()
                )
            }
        } else {
            // Set description
            item.secondaryListItemText()
        }
        // Visibility follows the raw secondary text, not the formatted string. In IXLEBEX mode a
        // draft with empty secondary text stays hidden even though the wrapped string would not be
        // empty.
        description.visibility = if (TextUtils.isEmpty(item.secondaryListItemText())) View.GONE else View.VISIBLE

        // alt status tag
        val fieldReportStatusTagView = holder.status
        when (projectMode) {
            ProjectMode.BUILD -> {
                holder.acsBinding.root.visibility = View.VISIBLE
                // INVISIBLE keeps the plain tag's layout space reserved while the chip is shown,
                // whereas the other branch uses GONE to remove it.
                fieldReportStatusTagView.visibility = View.INVISIBLE

                // style the tv
                holder.acsStatusColor.background.setColorFilter(
                    PorterDuffColorFilter(
                        item.acsStatusDisplayColor(),
                        PorterDuff.Mode.SRC_IN
                    )
                )
                item.status().displayString().also { holder.acsStatusText.setText(it) }

                // This depends on the description visibility set above, so it must run after it.
                // Both branches write the margin because holders are reused: without the else, a
                // row that once had no description would keep a zero start margin after being
                // rebound to one that has it.
                if (holder.description.visibility == View.GONE) {
                    // if the description is not shown, drop the start margin of the status tag
                    val layoutParams = holder.acsBinding.root.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = 0
                    holder.acsBinding.root.layoutParams = layoutParams
                } else {
                    val layoutParams = holder.acsBinding.root.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.marginStart = holder.acsDefaultMarginStart
                    holder.acsBinding.root.layoutParams = layoutParams
                }
            }
            else -> {
                // show the status tag only for drafts and archived reports
                if (isDraft || isArchived) {
                    // For example, an ARCHIVED report in a non-BUILD mode gets its display string
                    // in statusDisplayColor, and a SUBMITTED one hides this tag.
                    fieldReportStatusTagView.setText(item.status().displayString())
                    fieldReportStatusTagView.setTextColor(item.statusDisplayColor())
                    fieldReportStatusTagView.visibility = View.VISIBLE
                } else {
                    fieldReportStatusTagView.visibility = View.GONE
                }
            }
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: FieldReportsInstancesListHeaderBinding = FieldReportsInstancesListHeaderBinding.bind(itemView)
        val title: AlloyTextView = binding.title
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: FieldReportsInstanceBrowserItemBinding = FieldReportsInstanceBrowserItemBinding.bind(itemView)
        /**
         * Each lazy view is read from the binding on first access and then cached for the holder's
         * lifetime.
         */
        val fieldReportDate: TextView by lazy { binding.fieldReportDate }
        val comma: TextView by lazy { binding.comma }
        val reportNumOrStatus: TextView by lazy { binding.reportNumOrStatus }
        val description: TextView by lazy { binding.description }
        val status: TextView by lazy { binding.status }
        val statusTitle: TextView by lazy { binding.statusTitle }
        val statusBy: TextView by lazy { binding.statusBy }
        /**
         * The status chip is bound from the included acsStatus layout inside the row binding.
         */
        val acsBinding: FieldReportStatusBinding = FieldReportStatusBinding.bind(binding.acsStatus.root)
        /**
         * This is captured once at holder creation, before any bind changes it, so it holds the
         * inflated layout's margin that the BUILD branch restores.
         */
        val acsDefaultMarginStart: Int = (acsBinding.root.layoutParams as ConstraintLayout.LayoutParams).marginStart
        val acsStatusText: TextView by lazy { acsBinding.acsStatusText }
        val acsStatusColor: View by lazy { acsBinding.acsStatusColor }
        /**
         * There is one container per holder; it spans binds and is emptied when the row is
         * recycled.
         */
        val compositeDisposable = CompositeDisposable()
    }

    override fun getUniqueHeaderRowId(header: String): Long {
        // Header ids come from the header string itself, so equal titles map to the same id.
        return getLongId(header)
    }

    override fun getUniqueItemRowId(item: FieldReportInstanceViewModel, sectionHeaderUniqueId: Long): Long {
        // The id is taken from the item uid alone, so a report keeps the same row id whichever
        // section contains it.
        return getLongId(item.uid())
    }
}
