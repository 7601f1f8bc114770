/*
 * Turns associated-document events from the view model into fragment navigation. An open event
 * that carries a viewable guid goes straight to that document through the placement-field event
 * path. Without a guid, it starts creating a document association for the current issue. After
 * every event, the view model is set back to idle. The extension function at the end connects a
 * new collector to the view model's flow.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.issues.details.presenters.IssuePlacementPresenter

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class AssociatedDocumentEventCollector(
    private val fragment: IssueDetailsFragment
) : FlowCollector<IssueDetailsViewModel.AssociatedDocumentEvents> {

    override suspend fun emit(associatedDocumentEvent: IssueDetailsViewModel.AssociatedDocumentEvents) {
        if (associatedDocumentEvent is IssueDetailsViewModel.AssociatedDocumentEvents.OpenAssociatedDocument) {
            // The presence of viewableGuid decides between opening a known viewable and creating a
            // new association.
            if (associatedDocumentEvent.viewableGuid != null) {
                fragment.processPlacementFieldEvents(
                    IssuePlacementPresenter.PlacementFieldEvent.NavigateToDocument(
                        associatedDocumentEvent.document,
                        associatedDocumentEvent.viewableGuid
                    )
                )
            } else {
                // When the fragment has no issue uid, only an error is logged. The title passed
                // along becomes an empty string when no issue state is loaded yet.
                fragment.issueUid?.let { uid ->
                    fragment.navigateAndCreateDocumentAssociation(
                        uid,
                        associatedDocumentEvent.document,
                        fragment.viewModel.issueState.value?.title.orEmpty()
                    )
                } ?: Timber.e("Issue Details - Issue uid is null when document field is clicked")
            }
        }
        // This runs for every event, including events that are not OpenAssociatedDocument, and
        // only after any navigation call has returned.
        fragment.viewModel.setIdleStateOnAssociatedDocumentEvents()
    }
}

internal suspend fun IssueDetailsFragment.collectAssociatedDocumentEvents() {
    // collect suspends the caller until the flow completes or the coroutine is cancelled.
    viewModel.associatedDocumentEvent.collect(AssociatedDocumentEventCollector(this))
}
