/*
 * Renders a list of submittal references in Compose by inflating one classic view binding per item
 * and filling it with populateForDisplay. The fill step wires click and long-click callbacks to
 * the item and builds the title from either the custom identifier or the identifier plus spec
 * identifier. It shows the first assignee with a count of the others, the status and state, and an
 * optional due date coloured by whether it has passed. With forActivityLog set, it also trims
 * margins and hides the assignee, chevron and separator for a compact row.
 */
package com.ixlebex.android.components.references.compose.sections

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.view.updateMargins
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.components.R
import com.ixlebex.android.components.databinding.GgsubmittalReferenceItemBinding
import com.ixlebex.android.components.extensions.setEmphasizedText
import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.components.submittalsgg.AcsSubmittalStatus
import com.ixlebex.android.components.submittalsgg.displayGGSubmittalStatusAndState
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.android.domain.submittalsgg.GGSubmittalReferenceModel
import java.time.LocalDate
import java.time.temporal.ChronoUnit

@Composable
fun ReferencedSubmittals(
    items: List<GGSubmittalReferenceModel>,
    useCustomIdentifier: Boolean,
    onItemClick: (GGSubmittalReferenceModel) -> Unit,
    onItemLongClick: (GGSubmittalReferenceModel) -> Unit
) {
    // Items are emitted in list order with no keys, so each item's position in the list identifies
    // its row across recompositions.
    items.forEach {
        ReferencedSubmittal(
            item = it,
            useCustomIdentifier = useCustomIdentifier,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick
        )
    }
}

@Composable
fun ReferencedSubmittal(
    item: GGSubmittalReferenceModel,
    useCustomIdentifier: Boolean,
    onItemClick: (GGSubmittalReferenceModel) -> Unit,
    onItemLongClick: (GGSubmittalReferenceModel) -> Unit,
    forActivityLog: Boolean = false
) {
    AndroidViewBinding(
        GgsubmittalReferenceItemBinding::inflate
    ) {
        // The update lambda runs after inflation and again on recomposition, so listeners and text
        // are reapplied each time from the current item.
        populateForDisplay(item, useCustomIdentifier,onItemClick, onItemLongClick, forActivityLog)
    }
}


fun GgsubmittalReferenceItemBinding.populateForDisplay(
    item: GGSubmittalReferenceModel,
    useCustomIdentifier: Boolean,
    onItemClick: (GGSubmittalReferenceModel) -> Unit,
    onItemLongClick: (GGSubmittalReferenceModel) -> Unit,
    forActivityLog: Boolean = false
) {
    root.setOnClickListener{
        onItemClick(item)
    }

    root.setOnLongClickListener {
        onItemLongClick(item)
        // Returning true marks the long press as consumed, so it is not also handled as a plain
        // click.
        true
    }

    val resources = root.resources

    val number = if(useCustomIdentifier){
        item.customIdentifier.displayString(resources)
    }else{
        resources.getString(
            R.string.acs_submittals_log_item_number,
            item.identifier,
            item.specIdentifier
        )
    }
    submittalReferenceTitle.setEmphasizedText(number, item.title)

    // Falls back to the unassigned text when the list is null, empty, or its first entry is null,
    // because a null from the inner branch also reaches the elvis.
    val assignedTo = item.assignedTo?.let { assigneeList ->
        if(assigneeList.isEmpty()){
            resources.getString(R.string.unassigned)
        }
        else{
            val firstAssignee = assigneeList.first()
            firstAssignee?.toDisplayString(resources, "")
        }
    } ?: resources.getString(R.string.unassigned)
    submittalReferenceUser.setText(assignedTo)

    val additionalAssigneeCount = item.assignedTo?.count() ?: 0
    // The total assignee count is tested here, and the label shows one fewer: with 3 assignees,
    // the first is named and the label gets 2.
    if(additionalAssigneeCount > 1){
        assigneeMoreTextView.visibility = View.VISIBLE
        assigneeMoreTextView.text = resources.getString(R.string.acs_submittals_log_more_assignees, additionalAssigneeCount - 1)
    }else{
        assigneeMoreTextView.visibility = View.GONE
    }

    // A missing status or state stays null and is passed through unchanged to the display helper.
    val status = item.status?.let { AcsSubmittalStatus.findByUid(it) }
    val state = item.state?.let { AcsSubmittalState.findByValue(it) }
    submittalReferenceStatus.displayGGSubmittalStatusAndState(
        status,
        state,
        item.response
    )

    val calendar = DateConstants.getUTCCalendar()
    val dueDate = item.dueDate
    if(dueDate != null) {
        submittalReferenceDate.visibility = View.VISIBLE
        // Calendar months are zero-based, so a due month of 3 is stored as index 2.
        calendar[dueDate.year, dueDate.month - 1] = dueDate.day
        submittalReferenceDate.text = DateConstants.getSlashDateFormat().format(calendar.time)
        // Overdue dates are highlighted, except in the activity log
        val difference = ChronoUnit.DAYS.between(LocalDate.now(), dueDate.date).toInt()
        submittalReferenceDate.setAlloyTextColor(if(!forActivityLog && difference < 0){
            AlloyTextView.TextColor.Alert
        }else{
            AlloyTextView.TextColor.Secondary
        })
    }else{
        submittalReferenceDate.visibility = View.GONE
    }

    // The activity-log layout removes the gap between title and status and hides the elements that
    // are only needed for navigation and list separation.
    if(forActivityLog)
    {
        val layoutParams = submittalReferenceStatus.layoutParams
        (layoutParams as ViewGroup.MarginLayoutParams).updateMargins(bottom = 0)

        val layoutParams2 = submittalReferenceTitle.layoutParams
        (layoutParams2 as ViewGroup.MarginLayoutParams).updateMargins(top = 0)

        submittalReferenceUser.visibility = View.GONE
        submittalRefereneChevron.visibility = View.GONE
        separator.visibility = View.GONE
    }
}
