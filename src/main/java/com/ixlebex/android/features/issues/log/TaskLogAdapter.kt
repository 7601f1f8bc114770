/*
 * Feeds a RecyclerView with task log rows of two kinds: full task entries and placeholders for
 * deleted tasks. setData replaces the whole list, getItemViewType picks the row kind from the
 * item's subtype, onCreateViewHolder builds the matching holder and onBindViewHolder fills it.
 * Clicks and long clicks on rows are pushed into a relay and exposed as the events stream. The
 * showCheckBoxes flag switches every row between a plain click and a checkbox toggle. Item ids
 * come from task uids, and row padding is fixed per adapter when it is constructed.
 */
package com.ixlebex.android.features.issues.log

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.R
import com.ixlebex.android.adapters.BaseRecyclerAdapter
import com.ixlebex.android.core.entities.visitors.usermodel.pg.DisplayNameVisitor
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.annotations.AnnotationVisibility
import com.ixlebex.android.extensions.dpToPx
import com.ixlebex.android.extensions.isVisible
import com.ixlebex.android.extensions.toDomain
import com.ixlebex.android.features.issues.log.TaskLogHolder.DeletedTaskViewHolder
import com.ixlebex.android.features.issues.log.TaskLogHolder.TaskViewHolder
import com.ixlebex.android.features.issues.log.TaskLogItem.Deleted
import com.ixlebex.android.features.issues.log.TaskLogItem.IssueLog
import com.ixlebex.android.views.PunchView
import com.ixlebex.android.views.PunchViewModel
import io.reactivex.Observable

/**
 * horizontalPaddingDp is converted to pixels and applied left and right to task rows only, each
 * time such a row is inflated.
 */
class TaskLogAdapter(context: Context, private val horizontalPaddingDp: Int = 0) :
    BaseRecyclerAdapter<TaskLogHolder>(context) {

    /**
     * Backing list owned by the adapter and changed only through setData.
     */
    private val dataList: MutableList<TaskLogItem> = ArrayList()

    var showCheckBoxes: Boolean = false
        set(isShown) {
            field = isShown
            // A full rebind is needed so every visible row re-runs configureCheckbox with the new
            // visibility and click behaviour.
            notifyDataSetChanged()
        }

    /**
     * Returns the backing list itself as a read-only view, so its contents change on the next
     * setData.
     */
    val data: List<TaskLogItem>
        get() = dataList

    private val eventRelay: PublishRelay<Event> = PublishRelay.create()
    /**
     * hide() hands out the relay as a plain Observable, so subscribers can only listen and cannot
     * emit.
     */
    val events: Observable<Event> = eventRelay.hide()

    /**
     * Copies the entries into the backing list. Passing the adapter's own data clears that same
     * list before addAll runs, which leaves it empty.
     */
    fun setData(data: List<TaskLogItem>) {
        dataList.clear()
        dataList.addAll(data)

        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // The row id depends only on the item's taskUid, passed through getLongId.
        return getLongId(data[position].taskUid)
    }

    override fun clear() {
        // Always throws, so content can be replaced only through setData.
        throw IllegalStateException("Don't call this")
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int): Int {
        // The when covers every subtype of the sealed TaskLogItem. A new subtype needs a view type
        // here and a branch in onCreateViewHolder.
        return when (data[position]) {
            is Deleted -> DELETED_TASK_ITEM_TYPE
            is IssueLog -> TASK_LOG_ITEM_TYPE
        }
    }

    override fun onBindViewHolder(holder: TaskLogHolder, position: Int) {
        val item = data[position]
        // The listener is reset on each bind because holders are recycled and would otherwise
        // report the uid of an earlier item.
        holder.itemView.setOnLongClickListener {
            eventRelay.accept(Event.LongClick(item.taskUid))
            true
        }

        when (holder) {
            is TaskViewHolder -> {
                // The cast holds because a TaskViewHolder is created only for TASK_LOG_ITEM_TYPE,
                // and getItemViewType returns that type only for IssueLog.
                bindTaskViewHolder(holder, item as IssueLog)
            }
            is DeletedTaskViewHolder -> { }
        }
    }

    private fun bindTaskViewHolder(holder: TaskViewHolder, item: IssueLog) {
        val view = holder.itemView

        configureCheckbox(view, holder.checkBox, item)

        val punchViewModel = PunchViewModel(
            item.status,
            item.string,
            item.isStampBased,
            PunchView.Size.LARGE,
            item.color,
            item.visibility == AnnotationVisibility.MASTER.string
        )
        holder.punchView.updateData(punchViewModel)

        // A num of -1 shows the new_word string instead of a formatted task number.
        if (item.num == -1) {
            holder.issueNumber.setText(R.string.new_word)
        } else {
            holder.issueNumber.text = resources
                .getString(R.string.task_number_pattern, item.num)
        }
        holder.issueTitle.text = maybeAppendArchived(item.isArchived, item.title)

        if (item.assignees.isNotEmpty()) {
            // Names are joined with the default ", " separator. Each branch calls the visitor
            // overload for its own domain type.
            holder.taskAssignees.text = item.assignees.joinToString {
                when(it) {
                    is ProjectUserOrGroup.User -> DisplayNameVisitor(resources).visit(it.toDomain())
                    is ProjectUserOrGroup.Group -> DisplayNameVisitor(resources).visit(it.toDomain())
                }
            }
            holder.taskAssignees.setTextColor(resources.getColor(R.color.black_alpha_50))
        } else {
            // Both branches set the text and the colour, because a recycled row keeps the previous
            // item's values.
            holder.taskAssignees.text = context.resources.getString(R.string.em_dash)
            holder.taskAssignees.setTextColor(resources.getColor(R.color.black_alpha_40))
        }
    }

    private fun configureCheckbox(view: View, checkBox: CheckBox, item: IssueLog) {
        // Set checkbox visibility and state
        checkBox.visibility = if (showCheckBoxes) View.VISIBLE else View.GONE

        // Visibility was set on the line above, so this check follows showCheckBoxes.
        if (checkBox.isVisible()) {
            view.setOnClickListener {
                // The box is toggled before the event is built, so the event carries the new
                // state: an unchecked box emits Click(uid, true).
                checkBox.isChecked = !checkBox.isChecked
                eventRelay.accept(Event.Click(item.taskUid, checkBox.isChecked))
            }
        } else {
            view.setOnClickListener {
                // Without checkboxes, the event falls back to isNowChecked = true.
                eventRelay.accept(Event.Click(item.taskUid))
            }
        }

        // Both branches set the background and the check state, because recycled views keep the
        // previous row's values. Selection overrides any toggle made by a click until the next
        // bind.
        if (item.isSelected) {
            view.setBackgroundResource(R.drawable.item_selected_bg)
            if (checkBox.isVisible()) checkBox.isChecked = true
        } else {
            view.background = null
            if (checkBox.isVisible()) checkBox.isChecked = false
        }
    }

    /**
     * Formats archived issue title
     */
    private fun maybeAppendArchived(isArchived: Boolean, text: String): CharSequence {
        // For a prefix of length 8, the italic span covers 0 to 8 before a space and the title are
        // appended. Titles that are not archived are wrapped without styling.
        return if (isArchived) {
            val prefix = resources.getString(R.string.archived_task_title)
            val spannableStringBuilder = SpannableStringBuilder(prefix)
            spannableStringBuilder.setSpan(StyleSpan(Typeface.ITALIC),
                0, prefix.length, 0)
            spannableStringBuilder.append(' ')
            spannableStringBuilder.append(text)

        } else {
            SpannableString(text)
        }
    }

    sealed class Event {
        /**
         * isNowChecked stays at its default of true when checkboxes are hidden.
         */
        class Click(val taskUid: String, val isNowChecked: Boolean = true) : Event()
        class LongClick(val taskUid: String) : Event()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskLogHolder {
        // Any view type other than the two constants throws.
        when (viewType) {
            TASK_LOG_ITEM_TYPE -> {
                val itemView = layoutInflater
                    .inflate(R.layout.task_list_item, parent, false)
                    .also {
                        // Vertical padding is set to 0, replacing any padding the layout defines.
                        val paddingSize = resources.dpToPx(horizontalPaddingDp)
                        it.setPadding(paddingSize, 0, paddingSize, 0)
                    }
                return TaskViewHolder(itemView)
            }
            DELETED_TASK_ITEM_TYPE -> {
                val itemView = layoutInflater
                    .inflate(R.layout.deleted_task_list_item, parent, false)
                // The stamp of a deleted row is set once here, because onBindViewHolder binds
                // nothing for these rows.
                val deletedTaskStamp = itemView.findViewById<PunchView>(R.id.taskStamp)
                val deletedStampColor = Color.parseColor("#999999")

                val punchViewModel = PunchViewModel("?", PunchView.Size.LARGE, PunchViewModel.Status.OPEN, deletedStampColor)
                deletedTaskStamp.updateData(punchViewModel)

                return DeletedTaskViewHolder(itemView)
            }
            else -> throw RuntimeException("Invalid view type $viewType")
        }
    }

    companion object {
        /**
         * Distinct view type ids, returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val TASK_LOG_ITEM_TYPE = 21
        const val DELETED_TASK_ITEM_TYPE = 22

        /**
         * Returns task log adapter with 24dp horizontal item padding
         */
        fun forTaskLog(context: Context): TaskLogAdapter {
            return TaskLogAdapter(context, horizontalPaddingDp = 24)
        }

        /**
         * Returns task log adapter without horizontal item padding
         */
        fun forReference(context: Context): TaskLogAdapter {
            return TaskLogAdapter(context)
        }
    }
}
