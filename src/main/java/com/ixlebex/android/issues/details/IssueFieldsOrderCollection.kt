/*
 * Passes the view model's field-order flow to an IssueFieldsCollector. The collector is built from
 * the caller's presenter list, this fragment, one presenter for each issue field (title, status,
 * type, description, references, assignee, watchers, dates, location, location details, GPS,
 * placement, root cause and attachments) and the saved state bundle. The call suspends for as long
 * as the flow is collected, so callers must run it inside a coroutine whose lifetime matches the
 * fragment's.
 */
package com.ixlebex.android.issues.details

import android.os.Bundle

import com.ixlebex.android.issues.details.presenters.IssueAssignedToPresenter
import com.ixlebex.android.issues.details.presenters.IssueAttachmentsPresenter
import com.ixlebex.android.issues.details.presenters.IssueBaseFieldPresenter
import com.ixlebex.android.issues.details.presenters.IssueDescriptionPresenter
import com.ixlebex.android.issues.details.presenters.IssueDueDatePresenter
import com.ixlebex.android.issues.details.presenters.IssueGpsCoordinatesPresenter
import com.ixlebex.android.issues.details.presenters.IssueLocationDetailsPresenter
import com.ixlebex.android.issues.details.presenters.IssueLocationPresenter
import com.ixlebex.android.issues.details.presenters.IssuePlacementPresenter
import com.ixlebex.android.issues.details.presenters.IssueReferencesPresenter
import com.ixlebex.android.issues.details.presenters.IssueRootCausePresenter
import com.ixlebex.android.issues.details.presenters.IssueStartDatePresenter
import com.ixlebex.android.issues.details.presenters.IssueStatusPresenter
import com.ixlebex.android.issues.details.presenters.IssueTitlePresenter
import com.ixlebex.android.issues.details.presenters.IssueTypePresenter
import com.ixlebex.android.issues.details.presenters.IssueWatchersPresenter

/**
 * passedInPresenters is mutable and goes to the collector as the same list object.
 * savedInstanceState is null when the fragment is created fresh rather than restored.
 */
internal suspend fun IssueDetailsFragment.collectIssueFieldsOrder(
    passedInPresenters: MutableList<IssueBaseFieldPresenter>,
    titleFieldPresenter: IssueTitlePresenter,
    statusFieldPresenter: IssueStatusPresenter,
    typeFieldPresenter: IssueTypePresenter,
    descriptionFieldPresenter: IssueDescriptionPresenter,
    referencesPresenter: IssueReferencesPresenter,
    assignedToFieldPresenter: IssueAssignedToPresenter,
    watchersFieldPresenter: IssueWatchersPresenter,
    startDateFieldPresenter: IssueStartDatePresenter,
    dueDateFieldPresenter: IssueDueDatePresenter,
    locationFieldPresenter: IssueLocationPresenter,
    locationDetailsFieldPresenter: IssueLocationDetailsPresenter,
    gpsCoordinatesFieldPresenter: IssueGpsCoordinatesPresenter,
    placementFieldPresenter: IssuePlacementPresenter,
    rootCauseFieldPresenter: IssueRootCausePresenter,
    attachmentsPresenter: IssueAttachmentsPresenter,
    savedInstanceState: Bundle?
) {
    // One collector instance is created per call and receives every emission of issueFieldsOrder,
    // so any state it holds carries over between emissions. Arguments are passed by position and
    // must match the collector's constructor order.
    viewModel.issueFieldsOrder.collect(IssueFieldsCollector(
        passedInPresenters,
        this,
        titleFieldPresenter,
        statusFieldPresenter,
        typeFieldPresenter,
        descriptionFieldPresenter,
        referencesPresenter,
        assignedToFieldPresenter,
        watchersFieldPresenter,
        startDateFieldPresenter,
        dueDateFieldPresenter,
        locationFieldPresenter,
        locationDetailsFieldPresenter,
        gpsCoordinatesFieldPresenter,
        placementFieldPresenter,
        rootCauseFieldPresenter,
        attachmentsPresenter,
        savedInstanceState
    ))
}
