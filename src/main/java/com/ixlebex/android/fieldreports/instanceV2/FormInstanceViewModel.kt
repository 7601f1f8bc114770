/*
 * Derives what the screen for one form instance may show and allow, from the instance entity, its
 * template type entity, the user's form-type permissions, the project mode and several feature
 * flags. The permission checks (edit, discard, archive, restore, reopen, rename) feed bindView,
 * which pushes every result into a FormInstanceView in one pass. The spannable builders produce
 * "visible to" and "editable by" sentences whose clickable spans call back into that same view to
 * open dialogs. The `view` field is the only state shared between calls, so bindView should run
 * before screenTitle or the spannable builders; otherwise the remove-reference bar is skipped and
 * span clicks do nothing.
 */
package com.ixlebex.android.fieldreports.instanceV2

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.ifNullOrEmpty
import com.ixlebex.android.core.forms.Status
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.LocalDateUtils
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.issues.formattedParent
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.extensions.isEditable
import com.ixlebex.android.extensions.pgIsEditable
import com.ixlebex.android.fieldreports.instanceV2.mobius.PermissionGrouping
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.room.entities.FieldReportTypeEntity
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.models.location.GGLocationModel
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Objects
import kotlin.math.floor
import timber.log.Timber

class FormInstanceViewModel(
    val instanceEntity: FieldReportInstanceEntity,
    private val typeEntity: FieldReportTypeEntity,
    val allPermissionedUsers: PermissionGrouping,
    private val userUid: UserUid,
    private val userName: String?,
    private val formTypePermissions: FormTypePermissions,
    private val parentFormReferenceIsRemovable: Boolean,
    val isLocalStatusUpdate: Boolean,
    val locationModel: GGLocationModel?,
    val hasUnreadComments: Boolean,
    private val isFormsForceUpdateEnabled: Boolean,
    val isStatusExpansionEnabled: Boolean,
    private val isFormDueDateEnabled: Boolean,
    private val isSectionAssignmentEnabled: Boolean,
    private val isSectionReassignmentEnabled: Boolean,
    private val isAttachmentComponentEnabled: Boolean,
    private val projectMode: ProjectMode,
    private val formLevelDescription: String?,
    val allPermissionedUsersForAcsComments: List<String>,
    private val hasSectionAssignees: Boolean,
    private val projectFlags: ProjectFlags,
    private val isFormsManagerPdfSequentialEnabled: Boolean
) {
    /**
     * Null until bindView stores the view. screenTitle and the click spans read it at the moment
     * they run.
     */
    private var view: FormInstanceView? = null
    /**
     * Parsed again from the raw status string on every access, so it always reflects the current
     * entity.
     */
    val statusEnum: Status
        get() = Status.statusFrom(instanceEntity.status)

    // The current user's model, looked up among the submitters by uid
    private val currentUserModel =
        allPermissionedUsers.submitters.usersFromRolesAndCompanies.firstOrNull {
            // Null when the user is not among the submitters, and that null is passed on to both
            // editability checks.
            it.pgUid == userUid.uidString
        }?.userModel

    /**
     * The force-update flag blocks editing in every project mode. IXLEBEX mode uses its own rule,
     * which ignores manage permission and status expansion.
     */
    fun isEditable(): Boolean {
        // Both branches check the force-update flag first, so editability is false whenever that
        // flag is on, whatever the user's permissions.
        return if (projectMode == ProjectMode.IXLEBEX) {
            !isFormsForceUpdateEnabled &&
                instanceEntity.pgIsEditable(
                    type = typeEntity,
                    currentUserUid = userUid.uidString,
                    hasSubmitPermissions = formTypePermissions.canSubmit,
                    userModel = currentUserModel
                )
        } else {
            !isFormsForceUpdateEnabled &&
                instanceEntity.isEditable(
                    type = typeEntity,
                    currentUserUid = userUid.uidString,
                    hasSubmitPermission = formTypePermissions.canSubmit,
                    hasManagePermission = formTypePermissions.canManage,
                    isStatusExpansionEnabled = isStatusExpansionEnabled,
                    isFormsManagerPdfSequentialEnabled = isFormsManagerPdfSequentialEnabled,
                    userModel = currentUserModel,
                    projectFlags = projectFlags
                )
        }
    }

    /**
     * Controls whether the discard button is offered; bindView passes the result together with
     * userSubmitterCount.
     */
    fun isDiscardable(): Boolean {
        // Drafts in build projects with controlled deletion depend on the creator and manager role
        if (instanceEntity.status == Status.DRAFT.wireValue &&
            projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_CONTROL_DELETION) &&
            projectMode == ProjectMode.BUILD
        ) {
            // This is true only when hasPdf is exactly false; a null hasPdf does not count as "no
            // PDF" here.
            val hasNoRbacPermission = typeEntity.hasPdf == false && !typeEntity.coeditingEnabled

            val isCurrentUserCreator = instanceEntity.createdBy == userUid.uidString

            val isRbacPermissionNeeded = typeEntity.hasPdf == true && typeEntity.coeditingEnabled

            val isCoeditingViewable = typeEntity.hasPdf == true

            // Branch order matters. For example, hasPdf true, co-editing on and
            // FORMS_MANAGER_PDF_SEQ on gives creator or manager. With that flag off, the same
            // template falls through to isCoeditingViewable and becomes creator-only.
            if (isRbacPermissionNeeded && projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_MANAGER_PDF_SEQ)) {
                return isCurrentUserCreator || formTypePermissions.hasManager
            } else if (hasNoRbacPermission || isCoeditingViewable) {
                return isCurrentUserCreator
            } else {
                // Reached only when hasPdf is false with co-editing on, or when hasPdf is null. In
                // both cases a manager may discard too.
                return isCurrentUserCreator || formTypePermissions.hasManager
            }
        }

        // Outside controlled-deletion drafts, a form is discardable only when it is not archivable
        // and the user can edit it. In build projects with status expansion, a form that has ever
        // been reopened is never discardable.
        return !isArchiveable() && isEditable() && !(
            projectMode == ProjectMode.BUILD &&
                isStatusExpansionEnabled &&
                instanceEntity.lastReopenedBy != null
            )
    }

    /**
     * Reopening is limited to submitted forms in build projects with status expansion, for
     * managers. It is also blocked once a submitter signature exists.
     */
    val canReopen: Boolean
        get() {
            return projectMode == ProjectMode.BUILD && isStatusExpansionEnabled &&
                Status.statusFrom(instanceEntity.status) == Status.SUBMITTED && formTypePermissions.hasManager &&
                instanceEntity.lastSubmitterSignature == null
        }

    /**
     * Only drafts can be renamed. The creator always may; with co-editing, any manager may as
     * well.
     */
    private fun isFormNameEditable(): Boolean {
        return (
            if (this.typeEntity.coeditingEnabled) {
                formTypePermissions.hasManager ||
                    instanceEntity.createdBy == userUid.uidString
            } else {
                instanceEntity.createdBy == userUid.uidString
            }
            ) && Status.statusFrom(instanceEntity.status) == Status.DRAFT
    }

    @Suppress("LongMethod", " CyclomaticComplexMethod")
    fun bindView(formInstanceView: FormInstanceView) {
        this.view = formInstanceView

        // Copying is refused only when all three hold: the archive/delete enhancements flag is on,
        // the mode is BUILD and the template status is "inactive". Otherwise it follows the submit
        // permission, or, with status expansion, editor or manager rights on a form that is not in
        // review.
        val canSubmit =
            if (!projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_ARCHIVE_DELETE_FORM_TEMPLATE_ENHANCEMENTS_MOBILE) ||
                projectMode != ProjectMode.BUILD ||
                typeEntity.status != INACTIVE_STATUS
            ) {
                if (!isStatusExpansionEnabled) {
                    formTypePermissions.canSubmit
                } else {
                    (formTypePermissions.hasEditor || formTypePermissions.hasManager) && !isInReview()
                }
            } else {
                false
            }
        // Evaluated once here and reused for most of the view calls below.
        val isEditable = isEditable()

        view?.run {
            // Managers and reviewers count as reviewers. Non-reviewers get the plain in-review
            // view, while reviewers get the "for me" variant, but only when the form has no
            // section assignees.
            if (isStatusExpansionEnabled && typeEntity.allowFormInReviewStatus) {
                val isReviewer = formTypePermissions.hasManager || formTypePermissions.hasReviewer
                setStatusInReviewView(isInReview() && !isReviewer)
                if (!hasSectionAssignees) {
                    setStatusInReviewForMeView(isInReview() && isReviewer)
                }

                if (instanceEntity.lastSubmitterSignature != null) {
                    setStatusClosed(isClosed() || isArchived(), instanceEntity.lastSubmittedBy, instanceEntity.lastSubmittedAt)
                }
            }

            // This second argument is passed to the field setters below as well. It is false
            // whenever the form is archivable, archived or in review.
            setReportDate(Optional.ofNullable(reportDate()), !isSubmittedInfoShown())

            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_RENAME) && projectMode == ProjectMode.BUILD) {
                // The template type name, or an empty string, is given as the fallback argument
                // for a missing form name.
                setFormName(
                    instanceEntity.formName.ifNullOrEmpty(instanceEntity.templateTypeName ?: ""),
                    isFormNameEditable(),
                    true
                )
                setTemplateName(instanceEntity.templateTypeName)
            }

            if (isFormDueDateEnabled) {
                setDueDate(dueDateText(), !isSubmittedInfoShown())
            }

            setDescriptionField(title(), !isSubmittedInfoShown())
            setLocationText(locationModel?.formattedParent(), !isSubmittedInfoShown())
            setFormLevelDescription(formLevelDescription)

            setPdfValues(hasPdf())
            setWeatherDetails(includeWeather())
            setArchiveButton(isArchiveable())
            setDiscardButton(isDiscardable(), userSubmitterCount)
            setNoteSectionVisibility(hasNotes())
            setNotesText(notesText())
            setDetailsHeader()

            // The last submitter is forwarded only in build projects with status expansion, and
            // never for archived forms. Otherwise null is sent.
            val lastSubmittedBy = if (
                projectMode == ProjectMode.BUILD &&
                isStatusExpansionEnabled &&
                !isArchived()
            ) {
                instanceEntity.lastSubmittedBy
            } else {
                null
            }
            // The updater uid is resolved to a display name; this yields null when no permissioned
            // user matches it.
            setSubmittedDetails(lastSubmittedBy, instanceEntity.updatedBy?.run { findUserDisplayName(this) }, submittedAt(), isSubmittedInfoShown(), isArchived())
            setRestoreButtonVisibility(isRestorable())

            // The draft banner applies when the user cannot edit a draft and the form has no
            // section assignees. hasAssignee tells the view whether someone is assigned.
            setDraftVisibilityBanner(!isEditable && isDraft() && !hasSectionAssignees, hasAssignee())

            setReportID(reportNum())
            setStatus(statusEnum)

            setCopyButtonVisibility(canSubmit)

            if (typeEntity.hasDraftAssignee) {
                // Managers may change the assignee of a non-editable form only when the sequential
                // PDF flag is on.
                setAssigneeName(
                    getAssigneeDisplayName,
                    isEditable || (
                        isFormsManagerPdfSequentialEnabled &&
                            formTypePermissions.hasManager
                        ),
                    isDraft(),
                    isSectionAssignmentEnabled,
                    hasSectionAssignees = hasSectionAssignees
                )
            }

            setFormReferencePermission(isEditable)

            listenForSyncReferences(typeEntity.coeditingEnabled)
            setCommentButton(hasUnreadComments)
            setEditable(isEditable)

            if (isAttachmentComponentEnabled) {
                setAttachmentComponent(isEditable)
            }

            setReferences(isEditable())

            // The last-submitted block needs all three values (submitter, time and signature) to
            // be non-null, besides the mode, flag and closed/archived status checks.
            if (projectMode == ProjectMode.BUILD &&
                isStatusExpansionEnabled &&
                typeEntity.allowFormInReviewStatus &&
                (isClosed() || isArchived()) &&
                instanceEntity.lastSubmittedBy != null &&
                instanceEntity.lastSubmittedAt != null &&
                instanceEntity.lastSubmitterSignature != null
            ) {
                setLastSubmittedBy(
                    instanceEntity.lastSubmittedBy,
                    instanceEntity.lastSubmittedAt,
                    instanceEntity.lastSubmitterSignature
                )
            }
        }
    }

    /**
     * In BUILD mode a blank assignee uid is treated as none, so "  " yields null. Other modes fall
     * back to the creator. A single space is returned when there is no uid or no name matches.
     */
    val getAssigneeDisplayName: String
        get() {
            val value = if (projectMode == ProjectMode.BUILD) {
                instanceEntity.assigneeUid.let {
                    if (it?.isBlank() == true) null else it
                }
            } else {
                instanceEntity.assigneeUid ?: instanceEntity.createdBy
            }
            return value?.let { findUserDisplayName(it) } ?: " "
        }

    fun allowFormInReviewStatus(): Boolean {
        return typeEntity.allowFormInReviewStatus
    }

    /**
     * Returns an empty string, not null, when the updater is unknown.
     */
    fun getUpdatedByName(): String {
        return instanceEntity.updatedBy?.let { findUserDisplayName(it) } ?: ""
    }

    /**
     * The remove-reference bar appears only when the parent reference is removable and the form is
     * editable. It is labelled with the title and the report number.
     */
    private fun handleRemoveReferenceBottomBar(formInstanceView: FormInstanceView, screenTitle: String) {
        if (parentFormReferenceIsRemovable && isEditable()) {
            formInstanceView.setRemoveReferenceBottomBar(screenTitle, reportNum()?.toString())
        }
    }

    fun isParentFormReferenceRemovable() = parentFormReferenceIsRemovable

    fun isReferenceEditable(): Boolean {
        return isEditable()
    }

    @Suppress("MagicNumber")
    private fun Float.isUnsupportedPgfVersion(): Boolean = floor(this).toInt() > PGF_SUPPORTED_MAJOR_VERSION

    /**
     * Searches the display-name list for the current status-expansion setting and takes the first
     * entry whose uid matches, or null when there is none.
     */
    private fun findUserDisplayName(userUid: String): String? {
        return allPermissionedUsers.allDisplayNameModels(isStatusExpansionEnabled).find { it.uid == userUid }?.displayName
    }

    fun screenTitle(context: Context): String {
        // The prefix is used only for drafts without status expansion. It puts the localized draft
        // tag in parentheses, followed by a space, through the "%s" placeholder.
        val draftLabel = if (isDraft() && !isStatusExpansionEnabled) {
            String.format("($STR_REPLACE) ", context.getString(R.string.field_reports_status_tag_draft))
        } else {
            ""
        }
        // With the rename flag in BUILD mode, a null or blank form name falls back to the template
        // name, then to an empty string.
        val screenTitle = draftLabel +
            if (projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_RENAME) && projectMode == ProjectMode.BUILD) {
                (instanceEntity.formName.takeUnless { it.isNullOrBlank() } ?: instanceEntity.templateTypeName) ?: ""
            } else {
                instanceEntity.templateTypeName ?: ""
            }
        // A side effect: when a view is bound, getting the title may also configure the
        // remove-reference bar.
        view?.let { handleRemoveReferenceBottomBar(it, screenTitle) }

        return screenTitle
    }

    fun hasPdf(): Boolean {
        return instanceEntity.hasPdf == true
    }

    /**
     * Zero unless the template allows co-editing. Otherwise it is the distinct submitter count
     * from the permission grouping.
     */
    val userSubmitterCount: Int
        get() {
            return if (typeEntity.coeditingEnabled) {
                allPermissionedUsers.distinctSubmitters
            } else {
                0
            }
        }

    /**
     * With status expansion in BUILD mode, a submitted form is archivable by its creator or a
     * manager on single-contributor templates (no co-editing, no draft assignee), and otherwise by
     * any submitter or manager. Without those conditions, any submitted form is archivable.
     */
    private fun isArchiveable(): Boolean {
        return if (isStatusExpansionEnabled && projectMode == ProjectMode.BUILD) {
            statusEnum == Status.SUBMITTED && if (!typeEntity.coeditingEnabled && !typeEntity.hasDraftAssignee) {
                instanceEntity.createdBy == userUid.uidString ||
                    formTypePermissions.canManage
            } else {
                formTypePermissions.canSubmit ||
                    formTypePermissions.canManage
            }
        } else {
            statusEnum == Status.SUBMITTED
        }
    }

    /**
     * This mirrors isArchiveable but for archived forms, with one difference: on
     * single-contributor templates only the creator may restore, and manage permission does not
     * help.
     */
    private fun isRestorable(): Boolean {
        return if (isStatusExpansionEnabled && projectMode == ProjectMode.BUILD) {
            statusEnum == Status.ARCHIVED && if (!typeEntity.coeditingEnabled && !typeEntity.hasDraftAssignee) {
                instanceEntity.createdBy == userUid.uidString
            } else {
                formTypePermissions.canSubmit ||
                    formTypePermissions.canManage
            }
        } else {
            statusEnum == Status.ARCHIVED
        }
    }

    fun isInReview(): Boolean {
        return statusEnum == Status.IN_REVIEW
    }

    fun isClosed(): Boolean {
        return statusEnum == Status.SUBMITTED
    }

    fun isArchived(): Boolean {
        return statusEnum == Status.ARCHIVED
    }

    /**
     * Single-contributor means either a PDF template that does not default the assignee to the
     * creator, or a non-PDF template with neither co-editing nor a draft assignee.
     */
    private fun isSingleContributor(): Boolean {
        return (typeEntity.hasPdf == true && !typeEntity.defaultFormAssigneeToCreator) ||
            (typeEntity.hasPdf != true && !typeEntity.coeditingEnabled && !typeEntity.hasDraftAssignee)
    }

    /**
     * True when the form is submitted and archivable by this user, archived, or in review. Many
     * setters receive its negation.
     */
    fun isSubmittedInfoShown(): Boolean {
        return isArchiveable() || isArchived() || isInReview()
    }

    fun isDraft(): Boolean {
        return statusEnum === Status.DRAFT
    }

    fun includeWeather(): Boolean {
        return typeEntity.hasWeather == true
    }

    fun reportDate(): LocalDate? {
        return instanceEntity.reportDate?.utcMillisToLocalDate()
    }

    fun dueDate(): LocalDate? {
        return instanceEntity.dueDate?.utcMillisToLocalDate()
    }

    /**
     * Drafts show the medium localized date style; other statuses use LocalDateUtils. The result
     * is null when there is no due date.
     */
    fun dueDateText(): String? {
        val date = dueDate()
        return if (date != null && isDraft()) {
            date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
        } else {
            date?.let { LocalDateUtils.toDisplayString(it) }
        }
    }

    fun title() = instanceEntity.title

    fun hasNotes(): Boolean {
        return typeEntity.hasDescription == true
    }

    fun notesText() = instanceEntity.description

    /**
     * Formats the last update time, stored as epoch milliseconds, as the submitted time. It is
     * null when updatedAt is missing.
     */
    private fun submittedAt() = instanceEntity.updatedAt?.let { Instant.ofEpochMilli(it).toDisplayString() }

    private fun hasAssignee(): Boolean {
        // Requires a draft-assignee template and a non-empty assignee uid.
        return typeEntity.hasDraftAssignee && !instanceEntity.assigneeUid.isNullOrEmpty()
    }

    fun reportNum() = instanceEntity.reportNum

    @Suppress("LongMethod")
    fun getViewableBySpannable(context: Context): SpannableStringBuilder {
        // Produces text only with status expansion, whereas getReviewerOrEditorSpannables produces
        // text only without it.
        if (!isStatusExpansionEnabled) return SpannableStringBuilder()

        // Single-contributor drafts and in-review forms get their own wording; every other case
        // uses the general message.
        val baseMessage = if (isSingleContributor() && (
            statusEnum === Status.IN_REVIEW ||
                statusEnum === Status.DRAFT
            )
        ) {
            R.string.field_reports_visible_to_in_progress_in_review
        } else {
            R.string.field_reports_visible_to
        }

        // Removed users are dropped, duplicates by uid are collapsed and the rest are sorted by
        // display name. The member count therefore counts unique, active entries.
        val users = allPermissionedUsers.allUserDisplayNameModels(true).filter { it.projectUserOrGroup?.isRemoved != true }.distinctBy { it.uid }.sortedBy { it.displayName }

        val builder = SpannableStringBuilder(context.getString(baseMessage))
        try {
            val baseMessageString = builder.toString()
            // Only the first "%s" in the localized message is replaced. With three users, the
            // placeholder becomes the n_members plural for quantity 3, and the span covers exactly
            // that text.
            val titleIndex = baseMessageString.indexOf(STR_REPLACE)

            val plural = context.resources.getQuantityString(
                R.plurals.n_members,
                users.size,
                users.size
            )

            // If the message has no "%s", indexOf returns -1 and replace throws. The catch logs
            // this and the unmodified message is returned without a span.
            builder.replace(titleIndex, titleIndex + STR_REPLACE.length, plural)

            val span = ShowMemberClickSpan(instanceEntity.uid, instanceEntity.templateTypeUid, this.view)
            builder.setSpan(span, titleIndex, titleIndex + plural.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } catch (t: Throwable) {
            Timber.e(t)
        }

        return builder
    }

    @Suppress("LongMethod")
    fun getReviewerOrEditorSpannables(
        context: Context,
        isReviewer: Boolean
    ): SpannableStringBuilder {
        // The counterpart of getViewableBySpannable: empty whenever status expansion is on.
        if (isStatusExpansionEnabled) {
            return SpannableStringBuilder()
        }

        val users = (
            if (isReviewer) {
                allPermissionedUsers.reviewersToUserDisplayNameModels()
            } else {
                allPermissionedUsers.submittersToUserDisplayNameModels()
            }
            ).filter { it.projectUserOrGroup?.isRemoved != true }
            .distinctBy { it.uid }
            .sortedBy { it.displayName }

        // Extra contributors are listed only for the reviewer sentence on draft forms of
        // draft-assignee templates, and they are filtered the same way as the main list.
        val assigneeContributors = mutableListOf<DisplayNameModel>()
        if (isReviewer && typeEntity.hasDraftAssignee && statusEnum === Status.DRAFT) {
            assigneeContributors.addAll(
                allPermissionedUsers.submittersToUserDisplayNameModels()
            )
        }

        val filteredAssigneeContributors = assigneeContributors.filter { it.projectUserOrGroup?.isRemoved != true }
            .distinctBy { it.uid }
            .sortedBy { it.displayName }

        val usersString = prepareUsersString(
            users = users,
            assigneeContributors = filteredAssigneeContributors,
            isReviewer = isReviewer,
            draftVisibilityEnabled = typeEntity.visibleToReviewer,
            coeditingEnabled = typeEntity.coeditingEnabled,
            hasDraftAssignee = typeEntity.hasDraftAssignee,
            isEditable = isEditable(),
            context = context
        )

        // The first matching condition wins. For example, a reviewer on a draft that is not
        // visible to reviewers and has no assignee contributors gets the once-submitted message.
        val baseMessage = if (isSubmittedInfoShown() && isReviewer) {
            R.string.field_reports_viewable_by_message_submitted
        } else if (isSubmittedInfoShown() && (typeEntity.coeditingEnabled || typeEntity.hasDraftAssignee)) {
            R.string.field_reports_editable_by_message_submitted_multiple_contributors
        } else if (isSubmittedInfoShown()) {
            R.string.field_reports_editable_by_message_submitted_single_contributor
        } else if (!isReviewer && typeEntity.coeditingEnabled) {
            R.string.field_reports_editable_by_message_draft_multiple_contributors
        } else if (!isReviewer) {
            R.string.field_reports_editable_by_message_draft_single_contributor
        } else if (!typeEntity.visibleToReviewer && filteredAssigneeContributors.isEmpty()) {
            R.string.field_reports_once_submitted_message
        } else {
            R.string.field_reports_viewable_by_message_draft_visible
        }

        // The users text, which may carry clickable spans, is appended after a single space.
        return SpannableStringBuilder(context.getString(baseMessage))
            .append(' ')
            .append(usersString)
    }

    private fun prepareUsersString(
        users: List<DisplayNameModel>,
        assigneeContributors: List<DisplayNameModel>,
        isReviewer: Boolean,
        draftVisibilityEnabled: Boolean,
        coeditingEnabled: Boolean,
        hasDraftAssignee: Boolean,
        isEditable: Boolean,
        context: Context
    ): Spannable {
        val resources = context.resources
        val userName = this.userName

        // A single editor is named directly; if no matching user is found, fall through to the counted list
        if (!isReviewer && !coeditingEnabled) {
            if (isEditable) {
                userName?.let { return SpannableString(it) }
            }
            if (!hasDraftAssignee && (isSubmittedInfoShown() || draftVisibilityEnabled)) {
                users.find { it.uid == instanceEntity.createdBy }?.let { return it.getSpannableString(resources) }
            }
            if (hasDraftAssignee && statusEnum === Status.DRAFT) {
                users.find { it.uid == instanceEntity.assigneeUid }?.let { return it.getSpannableString(resources) }
            }
        }

        // With an empty user list the result is the no-reviewers text, even when assignee
        // contributors exist.
        if (users.isEmpty()) {
            return SpannableString(context.resources.getString(R.string.field_reports_no_reviewers))
        }

        val builder = SpannableStringBuilder()
        // Assignee contributors come first, always counted as contributors. They are joined to the
        // main list by "and" when drafts are visible to reviewers, or by a sentence break and the
        // once-submitted message when they are not.
        if (assigneeContributors.isNotEmpty()) {
            setSpanOnBuilder(
                builder,
                isReviewer,
                assigneeContributors,
                draftVisibilityEnabled,
                true,
                false,
                context
            )
            if (draftVisibilityEnabled) {
                builder.append(" ")
                    .append(context.getString(R.string.and))
                    .append(" ")
            } else {
                builder.append(". ")
                    .append(context.getString(R.string.field_reports_once_submitted_message))
                    .append(" ")
            }
        }

        // The main list uses the reviewer plural only in the reviewer sentence.
        setSpanOnBuilder(
            builder,
            isReviewer,
            users,
            draftVisibilityEnabled,
            hasDraftAssignee,
            isReviewer,
            context
        )

        return SpannableStringBuilder(builder)
    }

    private fun setSpanOnBuilder(
        builder: SpannableStringBuilder,
        isReviewer: Boolean,
        users: List<DisplayNameModel>,
        draftVisibilityEnabled: Boolean,
        hasDraftAssignee: Boolean,
        shouldUseReviewerPlural: Boolean,
        context: Context
    ) {
        // Only USER entries are counted, but the dialog lists every entry. With two users and one
        // group, the text says 2 while the dialog shows three names.
        val userCount = users.filter { it.displayType == DisplayNameModel.DisplayType.USER }.size
        val baseReviewerEditorString = context.resources.getQuantityString(
            if (shouldUseReviewerPlural) R.plurals.field_reports_reviewers_count else R.plurals.field_reports_contributors_count,
            userCount,
            userCount
        )

        val titleId = getReviewerEditorDialogTitle(isReviewer, draftVisibilityEnabled, hasDraftAssignee)

        val reviewersSpan = ExpandedUsersClickSpan(users, titleId, view)
        // Kotlin evaluates the receiver before the arguments, so builder.length already includes
        // the appended text. The span therefore covers exactly the new count string.
        builder.append(baseReviewerEditorString)
            .setSpan(reviewersSpan, builder.length - baseReviewerEditorString.length, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    /**
     * Picks the dialog title shown when a count span is tapped. Submitted-state checks take
     * priority over the reviewer/editor distinction.
     */
    private fun getReviewerEditorDialogTitle(
        isReviewer: Boolean,
        draftVisibilityEnabled: Boolean,
        hasDraftAssignee: Boolean
    ): Int {
        return if (isSubmittedInfoShown() && isReviewer) {
            R.string.field_reports_viewable_by_message_submitted
        } else if (isSubmittedInfoShown()) {
            R.string.field_reports_contributors
        } else if (!isReviewer) {
            R.string.field_reports_editable_by_title
        } else {
            if (draftVisibilityEnabled || hasDraftAssignee) {
                R.string.field_reports_visible_by_title_draft_visible
            } else {
                R.string.field_reports_visible_by_title
            }
        }
    }

    /**
     * Holds the view that was bound when the span was built, so rebinding later does not update
     * spans that already exist. A null view makes the click do nothing.
     */
    inner class ExpandedUsersClickSpan(
        private val displayNames: List<DisplayNameModel>,
        val title: Int,
        private val formInstanceView: FormInstanceView?
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            // Names are joined with commas into the message of a no-op dialog, and the title
            // resource is resolved through the clicked view.
            val names = displayNames.joinToString(", ") { it.displayName }
            val data = DialogData(
                title = view.resources.getString(title),
                message = names,
                dialogType = DialogType.NoOp,
                operationDescription = ""
            )

            formInstanceView?.showDialog(data)
        }
    }

    inner class ShowMemberClickSpan(
        private val instanceEntityUid: String,
        private val typeUid: String?,
        private val formInstanceView: FormInstanceView?
    ) : ClickableSpan() {
        override fun onClick(view: View) {
            // Hands the instance uid and the template type uid to the view's member dialog; the
            // type uid may be null.
            formInstanceView?.showMemberDialog(instanceEntityUid, typeUid)
        }
    }

    companion object {
        /**
         * The placeholder searched for in localized messages and used to build the draft prefix.
         */
        const val STR_REPLACE = "%s"
        const val PGF_SUPPORTED_MAJOR_VERSION = 7
        /**
         * Compared against the template type's status when deciding whether copying is allowed.
         */
        const val INACTIVE_STATUS = "inactive"
    }

    /**
     * Equality uses only the instance, permissions, location and unread-comment flag, so two
     * models that differ only in other constructor values, such as feature flags or project mode,
     * compare equal.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is FormInstanceViewModel -> {
            instanceEntity == other.instanceEntity &&
                formTypePermissions == other.formTypePermissions &&
                locationModel == other.locationModel &&
                hasUnreadComments == other.hasUnreadComments
        }
        else -> super.equals(other)
    }

    /**
     * Hashes the same four properties that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            instanceEntity,
            formTypePermissions,
            locationModel,
            hasUnreadComments
        )
    }
}
