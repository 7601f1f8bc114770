/*
 * Reacts to each emitted issue by working out which required fields are empty in it and in the
 * view model's stored previous issue. It then takes one of three paths: announce an automatic
 * switch to open, apply a status update after a type change, or show the required-fields banner
 * and publish the issue. Only the banner path stores the issue as the previous state and emits it
 * to the issue state, so the two early returns leave both untouched.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.domain.issues.IssueModel
import com.ixlebex.android.issues.details.IssueDetailsViewModel.RequiredFieldEvents
import kotlinx.coroutines.flow.FlowCollector

internal class SetIssueStateCollector(
    private val model: IssueDetailsViewModel,
) : FlowCollector<IssueModel> {
    override suspend fun emit(value: IssueModel) {
        // Every emission starts by resetting the event to Idle, before any toast or banner event.
        model.requiredFieldsEvent.emit(RequiredFieldEvents.Idle)

        val formRequiredUnTrimmedUids =
            model.getExpectedRequiredFieldsFromIssueModel(value.type?.fieldMetaData)
        val requiredUnTrimmedEmptyUids =
            model.getEmptyRequiredFieldsFromIssueModel(formRequiredUnTrimmedUids, value)
        // The expected uids come from the new issue's type, so the previous issue is checked
        // against the new type's required fields.
        val requiredUnTrimmedEmptyUidsPrev =
            model.getEmptyRequiredFieldsFromIssueModel(formRequiredUnTrimmedUids, model.issuePreviousState)

        model.setStatusFieldReadOnly(requiredUnTrimmedEmptyUids)

        if (model.canTriggerAutoOpenIssue(value.status, requiredUnTrimmedEmptyUids, requiredUnTrimmedEmptyUidsPrev)) {
            model.requiredFieldsEvent.emit(RequiredFieldEvents.ShowToastIssueSetOpen)
            model.showTypeIssueReferenceToast()
            return
        }

        // Cleared when a type change lets the status be updated instead of showing the banner
        var shouldShowBanner = true

        // When there is no previous state, any non-null type counts as a change.
        if (value.type != model.issuePreviousState?.type) {
            if (model.canUpdateStatusOnTypeChanged(
                    requiredUnTrimmedEmptyUids.isEmpty(),
                    value.status,
                    model.issuePreviousState?.type
                )
            ) {
                shouldShowBanner = false
            } else {
                model.setFieldsOrder(value)
            }
        }

        val issuePreviousUid = model.issuePreviousState?.uid
        // Unread comments are reloaded on the first emission, or when the issue uid differs from
        // the previous one.
        if (issuePreviousUid == null || value.uid != issuePreviousUid) {
            model.setUnreadComments(value.uid)
        }
        if (value.locationUid != model.issuePreviousState?.locationUid) {
            model.setLocationDisplay(value.locationUid)
        }
        // This path returns before storing the previous state, so the next emission still compares
        // against the older issue.
        if (!shouldShowBanner) {
            model.updateStatusOnTypeChanged(requiredUnTrimmedEmptyUids.isEmpty(), value.status)
            model.showTypeIssueReferenceToast()
            return
        }

        model.requiredFieldsEvent.emit(
            RequiredFieldEvents.ShowBannerRequiredFields(
                isShowing = requiredUnTrimmedEmptyUids.isNotEmpty()
            )
        )
        // Stored before the emit, so the next emission compares against this issue.
        model.issuePreviousState = value
        model._issueState.emit(value)
        model.showTypeIssueReferenceToast()
    }
}
