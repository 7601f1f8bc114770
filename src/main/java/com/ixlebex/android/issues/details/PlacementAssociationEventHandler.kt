/*
 * Routes each placement dialog event to the issue details fragment, using the sheet, annotation
 * and document captured when the handler was built. Sheet events need both the sheet and
 * annotation uids and do nothing without them. Document events check the annotation, document and
 * issue uid, and log an error when a needed value is missing. Picker events use none of the
 * captured data and go straight to the fragment's placement field processing.
 */
package com.ixlebex.android.issues.details

import com.ixlebex.android.issues.details.dialogs.IssuePlacementDialogEvents
import com.ixlebex.android.issues.details.presenters.IssuePlacementPresenter
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentWithViewableGuid
import timber.log.Timber

/**
 * The captured values are read-only, so events act on the placement as it was at construction,
 * while the issue uid and flags are read from the fragment when each event arrives.
 */
internal class PlacementAssociationEventHandler(
    private val sheetUid: String?,
    private val annotationUid: AnnotationUid?,
    private val fragment: IssueDetailsFragment,
    private val documentWithViewableGuid: DocumentWithViewableGuid?
) : (IssuePlacementDialogEvents.Event) -> Unit {
    override fun invoke(event: IssuePlacementDialogEvents.Event) {
        when (event) {
            is IssuePlacementDialogEvents.Event.GoToSheet -> {
                // Both uids are required even though only sheetUid is used for navigation; if
                // either is null the event is dropped without a log.
                if (sheetUid != null && annotationUid != null) {
                    fragment.issueUid?.let { issueUid ->
                        fragment.navigateToSheet(
                            issueUid = issueUid,
                            sheetUid = sheetUid
                        )
                    } ?: Timber.e("Issue Details - Issue uid is null after going to sheet")
                }
            }
            is IssuePlacementDialogEvents.Event.RemoveSheet -> {
                if (sheetUid != null && annotationUid != null) {
                    fragment.showRemoveSheetAssociationDialog(
                        sheetUid = sheetUid,
                        annotationUid = annotationUid
                    )
                }
            }
            is IssuePlacementDialogEvents.Event.RemoveDocument -> {
                // The error is logged when annotationUid is null and also when the document or its
                // uid is null, since the inner chain then yields null and the elvis fires.
                annotationUid?.let { annotationUid ->
                    documentWithViewableGuid?.document?.uid?.let {
                        fragment.showRemoveDocumentAssociationDialog(
                            documentAssociatedUid = it,
                            annotationUid = annotationUid
                        )
                    }
                } ?: Timber.e("Issues placement - null annotation uid after RemoveDocument")
            }
            is IssuePlacementDialogEvents.Event.GoToDocument -> {
                // A document that has a viewable guid is opened directly; when the document is
                // absent or has no viewable guid, the run branch is taken instead.
                documentWithViewableGuid?.takeIf { it.viewableGuid != null }?.let {
                    fragment.processPlacementFieldEvents(
                        IssuePlacementPresenter.PlacementFieldEvent.NavigateToDocument(
                            it.document,
                            it.viewableGuid
                        )
                    )
                } ?: run {
                    // The inner elvis logs a missing document and the outer one a missing issue
                    // uid; the issue title falls back to an empty string when the state or its
                    // title is null.
                    fragment.issueUid?.let { issueUid ->
                        documentWithViewableGuid?.let { documentWithViewableGuid ->
                            fragment.navigateAndCreateDocumentAssociation(
                                issueUid,
                                documentWithViewableGuid.document,
                                fragment.viewModel.issueState.value?.title ?: ""
                            )
                        } ?: Timber.e("Issues placement - null document after GoToDocument")
                    }
                        ?: Timber.e("Issue Details - Issue uid is null when document field is clicked - NavigateToDocument")
                }
            }
            is IssuePlacementDialogEvents.Event.SelectDocument -> {
                // Whether the PHOTO_MARKUP_VIEWER project flag is enabled is checked at the moment
                // the event arrives and passed to the document picker.
                fragment.processPlacementFieldEvents(
                    IssuePlacementPresenter.PlacementFieldEvent.OpenDocumentPicker(
                        fragment.projectFlags.isEnabled(
                            IxleBexProjectFeatureFlag.PHOTO_MARKUP_VIEWER
                        )
                    )
                )
            }
            is IssuePlacementDialogEvents.Event.SelectSheet -> {
                // Opening the sheet picker needs none of the captured values, so it works even
                // when no sheet or annotation is set.
                fragment.processPlacementFieldEvents(
                    IssuePlacementPresenter.PlacementFieldEvent.OpenSheetPicker
                )
            }
        }
    }
}
