package com.ixlebex.android.issues.details

/**
 * Suspends until the flow completes, passing each event to AssociatedDocumentEventHandler.
 */
internal suspend fun IssueDetailsFragment.collectAssociatedDocumentEvents() {
    viewModel.associatedDocumentEvent.collect(AssociatedDocumentEventHandler(this))
}
