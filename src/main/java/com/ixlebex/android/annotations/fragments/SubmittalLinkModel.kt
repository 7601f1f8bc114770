/*
 * Renders one linked submittal as a list row: an Epoxy model whose bind fills the row's holder
 * from a GGSubmittalReferenceModel. bind reads the reference fields in turn and turns the
 * identifier, title, due date, assignees, status and state into display text, with fallback
 * strings for missing values. It then attaches the click listener to the whole row. The holder
 * binds each view to an id in the layout returned by getDefaultLayout, so the two must stay in
 * step.
 */
package com.ixlebex.android.annotations.fragments

import android.view.View
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.alloy.widget.AlloyBadge
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.annotations.R
import com.ixlebex.android.components.extensions.setEmphasizedText
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus
import com.ixlebex.android.components.submittalsgg.displayGGSubmittalStatusAndState
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import com.ixlebex.android.epoxy.KotlinEpoxyHolder
import java.util.Calendar

abstract class SubmittalLinkModel(
    var referenceModel: GGSubmittalReferenceModel,
    var useCustomIdentifier: Boolean,
    var clickListener: View.OnClickListener?
) : EpoxyModelWithHolder<SubmittalLinkModel.SubmittalLinkHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.item_submittal_link_display
    }

    override fun bind(holder: SubmittalLinkHolder) {
        super.bind(holder)
        val context = holder.context
        val resources = context.resources
        val unspecified = resources.getString(R.string.unspecified)
        val unassigned = resources.getString(R.string.unassigned)

        // The identifier is either the custom identifier's own display string, or the identifier
        // and spec identifier formatted into the log item number string.
        val submittalIdAndRevision = if (useCustomIdentifier) {
            referenceModel.customIdentifier.displayString(resources)
        } else {
            resources.getString(
                R.string.acs_submittals_log_item_number,
                referenceModel.identifier,
                referenceModel.specIdentifier

            )
        }
        holder.submittalIdAndTitleView.setEmphasizedText(
            submittalIdAndRevision,
            referenceModel.title
        )

        referenceModel.dueDate?.let { dueDate ->
            val dueDateCalendar: Calendar = DateConstants.getUTCCalendar()
            // Calendar months are zero-based, so a due date with month 3 is set as index 2. The
            // indexed assignment calls set(year, month, day) and leaves the time fields as
            // getUTCCalendar returned them.
            dueDateCalendar[dueDate.year, dueDate.month - 1] = dueDate.day

            val dateFormate = DateConstants.getDateFormat()
            holder.dueDateView.text = dateFormate.format(dueDateCalendar.time)
        } ?: run {
            holder.dueDateView.text = unspecified
        }

        val assignedToPerson = referenceModel.assignedTo
        // A null or empty assignee list shows unassigned. Otherwise only the first assignee is
        // named, and an empty placeholder is passed to its display string.
        holder.ballInCourtView.text = assignedToPerson?.let {
            if (assignedToPerson.isEmpty()) {
                unassigned
            } else {
                assignedToPerson.first()
                    .toDisplayString(resources, placeholderString = "")
            }
        } ?: run {
            unassigned
        }

        val totalNumberOfAssignees = referenceModel.assignedTo?.size ?: 0
        // Assignees beyond the first are counted in a separate view: with 3 assignees the row
        // names one and the more text gets 2. Visibility is set on both paths so a reused row
        // doesn't keep an old count.
        if (totalNumberOfAssignees > 1) {
            holder.assigneeMoreTextView.visibility = View.VISIBLE
            holder.assigneeMoreTextView.text = resources
                .getString(
                    com.ixlebex.android.components.R.string.acs_submittals_log_more_assignees,
                    totalNumberOfAssignees - 1
                )
        } else {
            holder.assigneeMoreTextView.visibility = View.GONE
        }

        // A missing status or state stays null rather than being looked up, and the badge receives
        // both along with the response.
        val status = referenceModel.status?.let {
            AcsSubmittalStatus.findByUid(it)
        }
        val state = referenceModel.state?.let {
            AcsSubmittalState.findByValue(it)
        }

        holder.statusView.displayGGSubmittalStatusAndState(status, state, referenceModel.response)
        // A null listener leaves the row without a click action.
        holder.view.setOnClickListener(clickListener)
    }

    /**
     * Views of the row, each bound to an id in item_submittal_link_display.
     */
    class SubmittalLinkHolder : KotlinEpoxyHolder() {
        val submittalIdAndTitleView by bind<AlloyTextView>(R.id.submittalIdAndTitleText)
        val statusView by bind<AlloyBadge>(R.id.statusBadge)
        val dueDateView by bind<AlloyTextView>(R.id.dueDateText)
        val ballInCourtView by bind<AlloyTextView>(R.id.ballInCourtText)
        val assigneeMoreTextView by bind<AlloyTextView>(R.id.assigneeMoreTextView)
    }
}
