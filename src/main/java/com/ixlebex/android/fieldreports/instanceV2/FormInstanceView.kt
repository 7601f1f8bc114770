/*
 * Contract for the form instance screen. Each setter pushes one piece of form state to the UI,
 * such as name, assignee, dates, location, status, notes or action buttons, together with flags
 * that say whether the part is visible, editable or a draft. Other members show dialogs, report
 * errors and start listening for synced references.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.helpers.Optional

import java.time.LocalDate

interface FormInstanceView {

    fun listenForSyncReferences(isCoeditingEnabled: Boolean)

    fun setFormName(formName: String?, isEditable: Boolean, isFieldValidationEnabled: Boolean)

    fun setTemplateName(templateName: String?)

    /**
     * Five separate values decide how the assignee row looks, so callers must pass the draft and
     * section-assignment flags along with the name.
     */
    fun setAssigneeName(
        textAssigneeName: String?,
        isEnabled: Boolean,
        isDraft: Boolean,
        isSectionAssignmentEnabled: Boolean,
        hasSectionAssignees: Boolean
    )

    /**
     * The submitter and time are nullable here, while setLastSubmittedBy requires both, together
     * with a signature.
     */
    fun setStatusClosed(isVisible: Boolean, lastSubmittedBy: String?, lastSubmittedAt: Long?)

    fun setLastSubmittedBy(lastSubmittedBy: String, lastSubmittedAt: Long, lastSubmittedSignature: String)

    fun setStatusInReviewView(isVisible: Boolean)

    fun setStatusInReviewForMeView(isVisible: Boolean)

    fun setReportDate(date: Optional<LocalDate>, isDraft: Boolean)

    fun setLocationText(text: String?, isDraft: Boolean)

    fun setFormReferencePermission(isReferenceEditable: Boolean)
    fun setDescriptionField(text: String?, isDraft: Boolean)

    fun setNoteSectionVisibility(isVisible: Boolean)

    fun setNotesText(text: String?)

    fun setDueDate(dueDateText: String?, isDraft: Boolean)

    fun setReferences(isEditable: Boolean)

    fun setPdfValues(isVisible: Boolean)

    fun setAttachmentComponent(isEditable: Boolean)
    fun setWeatherDetails(isVisible: Boolean)

    /**
     * reportNum is a nullable String here but a nullable Int in setReportID.
     */
    fun setRemoveReferenceBottomBar(screenTitle: String, reportNum: String?)

    fun setDraftVisibilityBanner(isVisible: Boolean, hasAssignee: Boolean)

    fun setReportID(reportNum: Int?)

    /**
     * The submitter is passed both as a uid and as a display name, and submittedAt is an already
     * formatted string, not a timestamp.
     */
    fun setSubmittedDetails(
        submittedByOxygenUid: String?,
        submittedByDisplayName: String?,
        submittedAt: String?,
        isVisible: Boolean,
        isArchived: Boolean
    )

    fun onError(error: Throwable)

    /**
     * userCount travels with visibility, so the discard button can reflect how many users are
     * involved.
     */
    fun setDiscardButton(isVisible: Boolean, userCount: Int)

    fun setCommentButton(hasUnreadComments: Boolean)

    fun setStatus(status: Status)

    fun setArchiveButton(isVisible: Boolean)

    fun setEditable(isEditable: Boolean)

    fun setRestoreButtonVisibility(isVisible: Boolean)

    fun setCopyButtonVisibility(isVisible: Boolean)

    fun setFormLevelDescription(description: String?)

    fun setDetailsHeader()
    fun showDialog(dialogData: DialogData)

    /**
     * instanceEntityUid is required, while typeUid may be null.
     */
    fun showMemberDialog(instanceEntityUid: String, typeUid: String?)
}
