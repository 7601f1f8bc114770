/*
 * Shows issue references in a sectioned RecyclerView list and reports user taps as Rx streams.
 * Header and item rows inflate the same row layout; header rows are bound by collapsing that
 * layout, so only issue rows are visible. Each bound issue row sends its IssueModel to the click
 * subject on tap and to the long-click subject on long press. When showOverflowRemoveMenu is set,
 * the row's overflow popup "remove" entry also publishes to the long-click subject.
 */
package com.ixlebex.android.components.issues

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixlebex.alloy.widget.AlloyCheckBox
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.adapters.SectionRecyclerAdapter
import com.ixlebex.android.components.R
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.issues.IssueModel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class IssueReferenceAdapter(
    context: Context,
    private val analytics: RemoteAnalyticsDatasource,
    private val showOverflowRemoveMenu: Boolean = false
) : SectionRecyclerAdapter<String, IssueReferenceAdapter.IssueDetailHeaderViewHolder,
    IssueModel, IssueReferenceAdapter.IssueDetailViewHolder>(context) {

    /**
     * Hot subject: only subscribers attached before a tap receive it, and nothing is replayed.
     */
    private val clickSubject: PublishSubject<IssueModel> = PublishSubject.create()

    private val longClickSubject: PublishSubject<IssueModel> = PublishSubject.create()

    /**
     * Exposed as Observable so callers can subscribe but cannot push items themselves.
     */
    val issueClickObservable: Observable<IssueModel>
        get() = clickSubject

    val issueLongClickObservable: Observable<IssueModel>
        get() = longClickSubject

    /**
     * Open so the issue row holder can reuse the root lookup and the hiding bind.
     */
    open class IssueDetailHeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var root: ConstraintLayout =
            itemView.findViewById(R.id.root)

        fun bind() {
            // Headers reuse the issue row layout, so hiding root is what makes section headers
            // take no visible space.
            root.visibility = View.GONE
        }
    }

    class IssueDetailViewHolder(itemView: View, private val forActivityLog: Boolean = false) :
        IssueDetailHeaderViewHolder(itemView) {

        var checkBox: AlloyCheckBox =
            itemView.findViewById(R.id.check_box)
        var statusIndicator: IssueStatusView =
            itemView.findViewById(R.id.status_indicator)
        var displayId: AlloyTextView =
            itemView.findViewById(R.id.display_id)
        var title: AlloyTextView =
            itemView.findViewById(R.id.title)
        var status: AlloyTextView =
            itemView.findViewById(R.id.status)
        var owner: AlloyTextView =
            itemView.findViewById(R.id.owner)
        var overflow: AlloyImageView =
            itemView.findViewById(R.id.overflow)

        fun bind(issue: IssueModel) {
            // Rows are recycled, so root is made visible again in case this view was last used as
            // a hidden header.
            root.visibility = View.VISIBLE
            statusIndicator.status = issue.status
            statusIndicator.code = issue.type?.code
            checkBox.visibility = View.GONE
            // A null displayId falls back to the "new" string; otherwise the id is converted to
            // Long for the format argument.
            displayId.text =
                issue.displayId?.let { itemView.resources.getString(R.string.issues_references_display_id, it.toLong()) }
                    ?: itemView.resources.getString(R.string.issues_references_display_new)
            title.text = issue.title
            status.visibility = View.GONE
            // Only the first assignee's user is shown; a null or empty assignee list, or a null
            // user, falls back to the unassigned text.
            owner.text = issue.assignees?.firstOrNull()?.user?.let { assignee ->
                itemView.resources.getString(R.string.issues_references_display_name, assignee.name).trim()
            } ?: itemView.resources.getText(R.string.issues_references_unassigned)

            if (forActivityLog) {
                root.setPadding(0, 0, 0, 0)
            }

        }

        /**
         * Both branches set visibility and listener, so a recycled row never keeps a stale popup
         * from an earlier binding.
         */
        fun setupRemoveOverflow(
            issue: IssueModel,
            showOverflow: Boolean,
            removeClickListener: PublishSubject<IssueModel>) {
            if (showOverflow) {
                overflow.visibility = View.VISIBLE
                overflow.setOnClickListener {
                    val menu = PopupMenu(it.context, it)
                    menu.menuInflater.inflate(R.menu.menu_remove, menu.menu)
                    menu.setOnMenuItemClickListener {
                        if (it.itemId == R.id.remove) {
                            removeClickListener.onNext(issue)
                        }
                        // The menu click is reported as handled whichever item was chosen.
                        return@setOnMenuItemClickListener true
                    }
                    menu.show()
                }
            } else {
                overflow.visibility = View.GONE
                // Clearing the listener drops the reference to the previously bound issue.
                overflow.setOnClickListener(null)
            }
        }


    }

    override fun getUniqueHeaderRowId(header: String): Long = getLongId(header)

    /**
     * The row ID comes only from the issue's uid string; sectionHeaderUniqueId is not part of it.
     */
    override fun getUniqueItemRowId(item: IssueModel, sectionHeaderUniqueId: Long): Long =
        getLongId(item.uid.uidString)

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): IssueDetailHeaderViewHolder {
        val view = layoutInflater.inflate(R.layout.list_item_issue_reference, parent, false)
        return IssueDetailHeaderViewHolder(view)
    }

    override fun bindHeaderViewHolder(holder: IssueDetailHeaderViewHolder, item: String, position: Int) =
        holder.bind()

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): IssueDetailViewHolder {
        val view = layoutInflater.inflate(R.layout.list_item_issue_reference, parent, false)
        return IssueDetailViewHolder(view)
    }

    override fun bindItemViewHolder(holder: IssueDetailViewHolder, item: IssueModel, position: Int) {
        holder.bind(item)
        holder.root.setOnClickListener {
            clickSubject.onNext(item)
        }
        holder.root.setOnLongClickListener {
            longClickSubject.onNext(item)
            true
        }
        // The long-click subject is passed as the remove listener, so a "remove" choice reaches
        // issueLongClickObservable subscribers.
        holder.setupRemoveOverflow(item, showOverflowRemoveMenu, longClickSubject);
    }
}
