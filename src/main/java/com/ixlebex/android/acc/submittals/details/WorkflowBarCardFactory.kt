/*
 * Builds the Android status card for the workflow bar. The card is first styled by state. For
 * states other than DRAFT and VOID it also gets ball-in-court and due-date text, and for REV its
 * title shows the current step out of the total.
 */
package com.ixlebex.android.acc.submittals.details

import android.content.Context

import com.ixlebex.android.components.submittalsgg.AcsSubmittalState
import com.ixlebex.android.core.extensions.toDisplayString
import com.ixlebex.android.submittals.R

class WorkflowBarCardFactory(
    private val state: AcsSubmittalState,
    private val submittalDetails: GGSubmittalV2DetailsMobius.SubmittalDetails,
    private val placeholderString: String,
    private val fragment: GGSubmittalV2DetailsFragment
): (Context) -> AcsSubmittalsStatusCard {
    override fun invoke(context: Context): AcsSubmittalsStatusCard {
        return AcsSubmittalsStatusCard(context).apply {
            setCardByState(state)
            if (state != AcsSubmittalState.DRAFT && state != AcsSubmittalState.VOID) {
                // Shows the first assignee and a count of the rest. For example, three assignees
                // give the first one's display string, a space, then the more-assignees text with
                // 2. A null or empty list falls back to the placeholder.
                ballInCourt = buildString {
                    val assignedTo = submittalDetails.assignedTo
                    if (!assignedTo.isNullOrEmpty()) {
                        append(assignedTo[0].toDisplayString(fragment.resources, ""))
                        if (assignedTo.size > 1) {
                            append(" ")
                            append(
                                context.getString(
                                    R.string.acs_submittals_log_more_assignees,
                                    assignedTo.size - 1
                                )
                            )
                        }
                    } else {
                        append(placeholderString)
                    }
                }
                // A missing due date, or one that formatDate turns into null, both become an empty
                // string.
                dueDate = submittalDetails.detailsItem.dueDate?.let {
                        formatDate(it) ?: ""
                    } ?: ""
            }
            if (state == AcsSubmittalState.REV) {
                // A null current step or step list is shown as 0 in the title.
                statusTitleText.text = context.getString(
                    R.string.acs_submittals_v2_details_workflow_bar_title_in_review_step,
                    submittalDetails.currentStep?.stepNumber ?: 0,
                    submittalDetails.steps?.size ?: 0
                )
            }
        }
    }
}
