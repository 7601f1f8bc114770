/*
 * View model for the assignee row. setAssigneeDetails stores the caller's flags in a copy of the
 * current state and derives from them which assignee controls are shown. modelBuilder adds one
 * generated item model, keyed by the row's list position.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.fieldreports.instanceV2.controller.FormInstanceController

class AssigneeDetailsViewModel(userActionRelay: PublishRelay<UserAction>) : RelayBaseFormDetailViewModel<AssigneeDetails>(AssigneeDetails(), userActionRelay) {
    override fun modelBuilder(listIndex: Int, controller: FormInstanceController) {
        AssigneeItemModel_(this)
            .id(listIndex)
            .addTo(controller)
    }

    /**
     * Unless section assignees take over, exactly one of the draft dropdown and the non-draft rows
     * is visible, chosen by isDraft; when section assignees take over, both are hidden.
     */
    fun setAssigneeDetails(
        textAssigneeName: String?,
        isEnabled: Boolean,
        isDraft: Boolean,
        isSectionAssignmentEnabled: Boolean,
        hasSectionAssignees: Boolean
    ) {
            updateData {
                // When sections carry their own assignees, neither the draft dropdown nor the non-draft rows are shown
                val usesSectionAssignees = isSectionAssignmentEnabled && hasSectionAssignees
                // Example: a non-draft form with section assignment enabled but no section
                // assignees gives usesSectionAssignees false. The dropdown is then hidden, and the
                // non-draft name and header are shown. The header flag always equals the non-draft
                // assignee flag.
                it.copy(
                textAssigneeName = textAssigneeName,
                isEnabled = isEnabled,
                isDraft = isDraft,
                isSectionAssignmentEnabled = isSectionAssignmentEnabled,
                hasSectionAssignees = hasSectionAssignees,
                isAssigneeDropdownVisible = !usesSectionAssignees && isDraft,
                isNonDraftAssigneeVisible = !usesSectionAssignees && !isDraft,
                isNonDraftHeaderVisible = !(usesSectionAssignees || isDraft)
            ) }
    }

    override fun detailIndex(): Int = 120
}
