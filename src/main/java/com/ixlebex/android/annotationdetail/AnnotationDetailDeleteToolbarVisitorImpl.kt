/*
 * Handles the delete toolbar action by opening a confirmation dialog chosen by annotation type.
 * Each confirming button first emits true on dismissEventPublisher, then records analytics and
 * changes stored data. The punch dialog offers delete, archive and cancel; the photo group and
 * link dialogs offer delete and cancel. Cancel records a cancellation event and emits nothing on
 * the publisher.
 */
package com.ixlebex.android.annotationdetail

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixlebex.android.R
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.annotations.Link
import com.ixlebex.android.annotations.PhotoGroup
import com.ixlebex.android.annotations.Punch
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.features.issues.repositories.IssueRepository
import com.ixlebex.android.views.ContentWrappingTextView

import io.reactivex.subjects.PublishSubject

class AnnotationDetailDeleteToolbarVisitorImpl(
    private val context: Context,
    private val analytics: AnalyticsFacade,
    private val dismissEventPublisher: PublishSubject<Boolean>
) : AnnotationDetailDeleteToolbarVisitor {

    /**
     * Created on first use; a punch deletion goes through IssueRepository instead and does not
     * create it.
     */
    private val annotationRepository by lazy { AnnotationRepository(context) }

    override fun visit(punch: Punch) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.delete_stamp)
            .setView(ContentWrappingTextView.forAlertDialog(context, R.string.confirm_task_delete))
            .setNeutralButton(context.resources.getString(R.string.delete)) { _, _ ->
                dismissEventPublisher.onNext(true)
                // Deleting a punch removes its whole issue and that issue's punches, looked up by
                // the punch's project and issue ids, then logs a delete edit for the issue.
                analytics.annotations.delete(punch)
                IssueRepository().removeIssueAndPunches(context, punch.projectUid, punch.issueUid)
                analytics.issues.edit(
                    punch.projectUid,
                    punch.issueUid,
                    IssueAnalytics.Context.annotation_popover,
                    IssueAnalytics.Edit.delete
                )
            }
            .setPositiveButton(R.string.archive) { _, _ ->
                dismissEventPublisher.onNext(true)
                // Archive keeps the punch but archives it through the repository, and logs an
                // archive edit for the issue.
                annotationRepository.archivePunch(punch)
                analytics.issues.edit(
                    punch.projectUid,
                    punch.issueUid,
                    IssueAnalytics.Context.annotation_popover,
                    IssueAnalytics.Edit.archive
                )
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                analytics.annotations.cancelDelete(punch)
                // Cancelling logs two events: an annotation delete cancel and an issue remove
                // cancel.
                analytics.issues.cancelRemove(
                    punch.projectUid,
                    punch.issueUid,
                    IssueAnalytics.Context.annotation_popover
                )
            }
            .show()
    }

    override fun visit(photoGroup: PhotoGroup) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.confirm_photo_markup_delete)
            .setPositiveButton(R.string.delete) { _, _ ->
                dismissEventPublisher.onNext(true)
                analytics.annotations.delete(photoGroup)
                // Photo group removal has no issue analytics, only the annotation delete event.
                annotationRepository.remove(photoGroup)

            }
            .setNegativeButton(R.string.cancel) { _, _ -> analytics.annotations.cancelDelete(photoGroup) }
            .show()
    }

    override fun visit(link: Link) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.delete_link)
            .setView(ContentWrappingTextView.forAlertDialog(context, R.string.confirm_link_delete))
            .setPositiveButton(R.string.delete) { dialog, _ ->
                dismissEventPublisher.onNext(true)
                // Closes the dialog explicitly before recording analytics and removing the link.
                dialog.dismiss()
                analytics.annotations.delete(link)
                annotationRepository.remove(link)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> analytics.annotations.cancelDelete(link) }
            .show()
    }
}
