/*
 * Maps a user's role flags and a form instance's state to a FormInstancePermissions value,
 * separately for native forms and for PDF forms. Each public entry point unpacks a
 * FormTemplatePermissions into four role booleans (viewer, editor, reviewer, manager) and forwards
 * everything to a private overload of the same name. The object holds no fields, so results depend
 * only on the arguments and calls can happen in any order. The private overloads branch first on
 * whether forms are collaborative (native) or assignable (PDF), then on the instance status, then
 * on a visibility or review-required flag, and each leaf builds one permissions object. In every
 * leaf that sets canSave, saving also requires the template status to be ACTIVE.
 */
package com.ixlebex.pgfoundation.feature.forms.permissions

import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplatePermissions
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus

/**
 * Class responsible for determining a collaborator's permissions within a form instance.
 *
 * The "native" methods below calculate the permissions for native forms.
 *
 * The "pdf" methods below calculate the permissions for PDF forms.
 */
object FormInstancePermissionCalculator {
    /**
     * Calculates the form instance permissions for a user within a given instance for native form, taking algovisibility into account.
     */
    fun calculateNative(
        formsAreCollaborative: Boolean,
        formsRequireReviewState: Boolean,
        formsAlwaysVisibleToViewers: Boolean,
        formInstanceStatus: FormInstanceStatus,
        formTemplateStatus: FormTemplateStatus,
        hasAssignee: Boolean,
        currentUserIsCreator: Boolean,
        currentUserIsAssignee: Boolean,
        templatePermissions: FormTemplatePermissions,
        formPreviouslyRequiredReviewState: Boolean
    ): FormInstancePermissions =
        calculateNative(
            formsAreCollaborative = formsAreCollaborative,
            formsRequireReviewState = formsRequireReviewState,
            formsAlwaysVisibleToViewers = formsAlwaysVisibleToViewers,
            formInstanceStatus = formInstanceStatus,
            formTemplateStatus = formTemplateStatus,
            hasAssignee = hasAssignee,
            currentUserIsCreator = currentUserIsCreator,
            currentUserIsAssignee = currentUserIsAssignee,
            isViewer = templatePermissions.isViewer,
            isEditor = templatePermissions.isEditor,
            isReviewer = templatePermissions.isReviewer,
            isManager = templatePermissions.isManager,
            formPreviouslyRequiredReviewState = formPreviouslyRequiredReviewState
        )

    /**
     * Calculates the form instance permissions for a user within a given instance for PDF form, taking algovisibility into account.
     */
    fun calculatePdf(
        formsAreAssignable: Boolean,
        formsRequireReviewState: Boolean,
        formsAlwaysVisibleToViewers: Boolean,
        formInstanceStatus: FormInstanceStatus,
        formTemplateStatus: FormTemplateStatus,
        currentUserIsCreator: Boolean,
        currentUserIsSubmitter: Boolean,
        currentUserIsAssignee: Boolean,
        templatePermissions: FormTemplatePermissions,
        formPreviouslyRequiredReviewState: Boolean
    ): FormInstancePermissions =
        calculatePdf(
            formsAreAssignable = formsAreAssignable,
            formsRequireReviewState = formsRequireReviewState,
            formsAlwaysVisibleToViewers = formsAlwaysVisibleToViewers,
            formInstanceStatus = formInstanceStatus,
            formTemplateStatus = formTemplateStatus,
            currentUserIsCreator = currentUserIsCreator,
            currentUserIsSubmitter = currentUserIsSubmitter,
            currentUserIsAssignee = currentUserIsAssignee,
            isViewer = templatePermissions.isViewer,
            isEditor = templatePermissions.isEditor,
            isReviewer = templatePermissions.isReviewer,
            isManager = templatePermissions.isManager,
            formPreviouslyRequiredReviewState = formPreviouslyRequiredReviewState
        )

    /**
     * Private overload that does the work; the public calculateNative reaches it because the named
     * arguments isViewer, isEditor, isReviewer and isManager match only this parameter list.
     * hasAssignee and currentUserIsAssignee are read only on the collaborative IN_PROGRESS branch,
     * and formPreviouslyRequiredReviewState only when a CLOSED form does not require review.
     */
    @Suppress("LongParameterList", "NestedBlockDepth")
    private fun calculateNative(
        formsAreCollaborative: Boolean,
        formsRequireReviewState: Boolean,
        formsAlwaysVisibleToViewers: Boolean,
        formInstanceStatus: FormInstanceStatus,
        formTemplateStatus: FormTemplateStatus,
        hasAssignee: Boolean,
        currentUserIsCreator: Boolean,
        currentUserIsAssignee: Boolean,
        isViewer: Boolean,
        isEditor: Boolean,
        isReviewer: Boolean,
        isManager: Boolean,
        formPreviouslyRequiredReviewState: Boolean
    ): FormInstancePermissions = if (formsAreCollaborative) {
        /*
        collaborative permission calculations follow
         */
        when (formInstanceStatus) {
            // Collaborative, IN_PROGRESS: the outer flag decides whether plain viewers see the
            // form, and hasAssignee decides whether reassigning and saving are tied to the
            // assignee. In all four leaves canEdit mirrors canView and canManageForm mirrors
            // canCreateForm.
            FormInstanceStatus.IN_PROGRESS ->
                if (formsAlwaysVisibleToViewers) {
                    /*
                    Case B: isPendingAssignment == true -> Not started
                    Who can update:
                    Assigned users with editor role
                    Managers
                    Who can view:
                    Any active user with a role on the template
                     */
                    if (hasAssignee) {
                        // Kotlin binds && tighter than ||, so this reads (assignee and editor) or
                        // manager: a manager may reassign without being the assignee, while an
                        // editor must be the assignee. An assignee holding only the viewer role
                        // gets false.
                        val canReassign = currentUserIsAssignee && isEditor || isManager
                        // Viewers are included because this is the always-visible branch;
                        // reviewers are not, so a reviewer-only user gets canView false here.
                        val canView = isEditor || isViewer || isManager
                        // Managers can create and manage regardless of authorship; for anyone else
                        // it depends on being the creator. The same value is passed as
                        // canManageForm below.
                        val canCreateForm = currentUserIsCreator || isManager

                        // canReassign already implies canView, because an assigned editor and a
                        // manager both view, so this is canReassign while the template is ACTIVE.
                        // Example: an assigned editor on an ACTIVE template gives true; the same
                        // user with any other template status gives false.
                        val canSave = canView && canReassign && formTemplateStatus == FormTemplateStatus.ACTIVE

                        FormInstancePermissions(
                            canView = canView,
                            canReassign = canReassign,
                            canCreateForm = canCreateForm,
                            canManageForm = canCreateForm,
                            canEdit = canView,
                            canSave = canSave
                        )
                    } else {
                        /*
                        Case C: isPendingAssignment == false -> Not started
                        Who can update:
                        Active users with editor role
                        Managers
                        Creator
                        Who can receive/view form:
                        Any active user with a role on template
                         */
                        val canReassign = isEditor || isManager
                        // With no assignee, canReassign above is open to any editor or manager,
                        // dropping the assignee test of the assigned case; viewing stays open to
                        // viewers as well.
                        val canView = isEditor || isViewer || isManager
                        val canCreateForm = currentUserIsCreator || isManager

                        // Again reduces to editor or manager on an ACTIVE template; a viewer sees
                        // the form (canView true) but gets canSave false because canReassign is
                        // false for them.
                        val canSave = canView && canReassign && formTemplateStatus == FormTemplateStatus.ACTIVE
                        FormInstancePermissions(
                            canView = canView,
                            canReassign = canReassign,
                            canCreateForm = canCreateForm,
                            canManageForm = canCreateForm,
                            canEdit = canView,
                            canSave = canSave
                        )
                    }
                } else {
                    // Hidden from plain viewers: in both leaves below canView is editor or manager
                    // only, so viewer-only and reviewer-only users get no view or edit while the
                    // form is in progress.
                    if (hasAssignee) {
                        /*
                        Case A: isPendingAssignment == true -> Not started
                        Who can update:
                        Assigned users with editor role
                        Managers
                        Who can view:
                        Active users with editor role
                        Managers
                         */
                        val canReassign = currentUserIsAssignee && isEditor || isManager
                        // Narrower than the visible case: the viewer role is left out, so canView
                        // and, through it, canEdit are false for users holding only the viewer or
                        // reviewer role.
                        val canView = isEditor || isManager
                        val canCreateForm = currentUserIsCreator || isManager

                        // Like canReassign, saving depends on assignment. An editor must be the
                        // assignee, while a manager can save when the template is ACTIVE, even if
                        // they are not the assignee.
                        val canSave = canView && canReassign && formTemplateStatus == FormTemplateStatus.ACTIVE
                        FormInstancePermissions(
                            canView = canView,
                            canReassign = canReassign,
                            canCreateForm = canCreateForm,
                            canManageForm = canCreateForm,
                            canEdit = canView,
                            canSave = canSave,
                        )
                    } else {
                        /*
                    Case C: isPendingAssignment == false -> Not started
                    Who can update:
                    Active users with editor role
                    Managers
                    Who can view form:
                    Active users with editor role
                    Managers
                     */
                        val canReassign = isEditor || isManager
                        // Without an assignee, any editor or manager qualifies for reassigning,
                        // viewing and, on an ACTIVE template, saving; the creator flag affects
                        // only canCreateForm and canManageForm.
                        val canView = isEditor || isManager
                        val canCreateForm = currentUserIsCreator || isManager

                        val canSave = canView && canReassign && formTemplateStatus == FormTemplateStatus.ACTIVE
                        FormInstancePermissions(
                            canView = canView,
                            canReassign = canReassign,
                            canCreateForm = canCreateForm,
                            canManageForm = canCreateForm,
                            canEdit = canView,
                            canSave = canSave
                        )
                    }
                }
            /*
            Case D: If status == IN_REVIEW
            Who can update:
            Active roles with reviewer role
            Managers
             */
            FormInstanceStatus.IN_REVIEW ->
                if (formsAlwaysVisibleToViewers) {
                    /*
                    Who can view:
                    Everyone with a role
                    Who can review:
                    Active roles with reviewer role
                    Managers
                     */
                    val canView = isEditor || isViewer || isReviewer || isManager
                    // IN_REVIEW with viewers allowed: every role can view, but only reviewers and
                    // managers get canSubmit. No reassign, create or save flags are passed, so
                    // those keep the constructor defaults.
                    val canManageForm = isReviewer || isManager
                    FormInstancePermissions(
                        canView = canView,
                        canSubmit = canManageForm,
                        canEdit = canView,
                    )
                } else {
                    /*
                    Who can update:
                    Active roles with reviewer role
                    Managers
                    Who can view:
                    Everyone with a role except viewers
                     */
                    val canView = isEditor || isReviewer || isManager
                    // Same review rule as the visible case; the only difference is that the viewer
                    // role is missing from canView above, so a viewer-only user cannot see a form
                    // under review.
                    val canManageForm = isReviewer || isManager
                    FormInstancePermissions(
                        canView = canView,
                        canSubmit = canManageForm,
                        canEdit = canView,
                    )
                }
            /*
            Case E: : If status == CLOSED
            Who can update:
            Managers
            Creator
            Editors
            Who can view:
            Users with viewer/reviewer/editor role
            Creator
            Assign back to:
            Editors
            Managers
             */
            FormInstanceStatus.CLOSED ->
                if (formsRequireReviewState) {
                    /*
                    Who can submit for review:
                    Editors
                    Managers
                    Creator
                     */
                    val canAssignBack = isEditor || isManager

                    /*
                    Who can view:
                    Users with viewer/reviewer/editor role
                    Creator
                     */
                    val canView = isEditor || isViewer || isReviewer || isManager || currentUserIsCreator

                    // canView already includes creator, editor and manager, so this equals creator
                    // or editor or manager. A reviewer-only or viewer-only user can view but gets
                    // false.
                    val canCreateForm = canView && (currentUserIsCreator || isEditor || isManager)
                    // Worked case: an editor on an ACTIVE template gets canSave true; the same
                    // editor when the template is not ACTIVE gets false. Editor-or-manager
                    // (canAssignBack) is passed as canViewReviewState, not as a reassign flag.
                    val canSubmitForReview = canView && canCreateForm && formTemplateStatus == FormTemplateStatus.ACTIVE
                    FormInstancePermissions(
                        canView = canView,
                        canViewReviewState = canAssignBack,
                        canEdit = canView,
                        canSave = canSubmitForReview,
                    )
                } else {
                    /*
                    Who can't update:
                    Previously required a submit review state
                    Who can update:
                    Manager
                    Creator
                    Editor
                    Who can view:
                    Viewers
                    Editors
                    Creator
                    Managers
                     */
                    val canAssignBack = isEditor || isManager
                    // Reviewers are absent from this list, unlike the review-required branch, so a
                    // reviewer-only user cannot view a CLOSED form when review is not required.
                    val canView = isEditor || isViewer || isManager || currentUserIsCreator

                    val canCreateForm = canView && (currentUserIsCreator || isEditor || isManager)
                    val canSubmitForReview = canView && canCreateForm && formTemplateStatus == FormTemplateStatus.ACTIVE
                    // Only managers may update and submit at once, and only if the form did not
                    // previously require review. Example: a manager with
                    // formPreviouslyRequiredReviewState true gets canUpdateSubmitImmediately false
                    // while keeping canSave true on an ACTIVE template.
                    val canEdit = isManager && !formPreviouslyRequiredReviewState

                    FormInstancePermissions(
                        canView = canView,
                        canUpdateSubmitImmediately = canEdit,
                        canViewReviewState = canAssignBack,
                        canEdit = canView,
                        canSave = canSubmitForReview,
                    )
                }

            /*
            Case F: if status == ARCHIVED
            Who can update:
            Editors
            Viewers
            Creator
            Assign back to:
            Editors
            Managers
             */
            FormInstanceStatus.ARCHIVED ->
                if (formsRequireReviewState) {
                    /*
                    Who can submit for Review:
                    Editors
                    Managers
                     */
                    val canAssignBack = isEditor || isManager

                    /*
                    Who can view:
                    Viewers
                    Editors
                    Reviewers
                    Managers
                     */
                    val canView = isEditor || isViewer || isReviewer || isManager || currentUserIsCreator

                    // ARCHIVED mirrors CLOSED for view and save, but the editor-or-manager flag is
                    // exposed as canApproveDenyReview instead of canViewReviewState.
                    val canCreateForm = canView && (currentUserIsCreator || isEditor || isManager)
                    val canSubmitForReview = canView && canCreateForm && formTemplateStatus == FormTemplateStatus.ACTIVE

                    FormInstancePermissions(
                        canView = canView,
                        canApproveDenyReview = canAssignBack,
                        canEdit = canView,
                        canSave = canSubmitForReview,
                    )
                } else {
                    /*
                    Who can view:
                    Viewers
                    Editors
                    Creator
                    Who can assign back:
                    Editors
                    Managers
                     */
                    val canAssignBack = isEditor || isManager
                    // Without required review, reviewers drop out of canView, so a reviewer-only
                    // user gets canView false, and canEdit, which mirrors canView, is false too.
                    val canView = isEditor || isViewer || isManager || currentUserIsCreator
                    val canCreateForm = canView && (currentUserIsCreator || isEditor || isManager)
                    // Reduces to creator, editor or manager on an ACTIVE template; unlike the
                    // CLOSED branch no canUpdateSubmitImmediately flag is set, so
                    // formPreviouslyRequiredReviewState plays no part in ARCHIVED.
                    val canSubmitForReview = canView && canCreateForm && formTemplateStatus == FormTemplateStatus.ACTIVE
                    FormInstancePermissions(
                        canView = canView,
                        canApproveDenyReview = canAssignBack,
                        canEdit = canView,
                        canSave = canSubmitForReview,
                    )
                }
            // the below statuses don't translate public update permissions
            // for unsubmitted forms and are a flat-out "no-access"
            FormInstanceStatus.UNDEFINED,
            FormInstanceStatus.DISCARDED -> FormInstancePermissions()
        }
    } else {
        /*
        non-collaborative permission calculations follow (assume still handling algo-visibility)
         */
        when (formInstanceStatus) {
            // Case C: If status == NOT_STARTED/IN_PROGRESS
            FormInstanceStatus.IN_PROGRESS ->
                if (formsAlwaysVisibleToViewers) {
                    /*
                Who can view:
                Creator
                Viewers
                Managers
                Who can update:
                Creator
                Managers
                 */
                    val canView = currentUserIsCreator || isViewer || isManager
                    // Reduces to creator or manager, because both are already in canView. Viewers
                    // see the form but cannot save, and the editor role is not consulted anywhere
                    // in this non-collaborative IN_PROGRESS branch.
                    val canEdit = canView && (currentUserIsCreator || isManager)

                    // Example: a manager who is not the creator gets canSave true on an ACTIVE
                    // template, yet canReassign, canCreateForm and canManageForm below are tied to
                    // the creator alone and stay false for them.
                    val canSave = canView && canEdit && formTemplateStatus == FormTemplateStatus.ACTIVE
                    FormInstancePermissions(
                        canView = canView,
                        canReassign = currentUserIsCreator,
                        canCreateForm = currentUserIsCreator,
                        canManageForm = currentUserIsCreator,
                        canEdit = canView,
                        canSave = canSave
                    )
                } else {
                    /*
                Case C: If status == NOT_STARTED/IN_PROGRESS
                Who can view:
                Creator
                Who can update:
                Creator
                Managers
                 */
                    val canEdit = currentUserIsCreator && (currentUserIsCreator || isManager)

                    // canEdit above collapses to currentUserIsCreator, so only the creator can
                    // save, and only on an ACTIVE template; a manager who is not the creator gets
                    // false for every flag set in this leaf.
                    val canSave = currentUserIsCreator && canEdit && formTemplateStatus == FormTemplateStatus.ACTIVE
                    FormInstancePermissions(
                        canView = currentUserIsCreator,
                        canReassign = currentUserIsCreator,
                        canCreateForm = currentUserIsCreator,
                        canManageForm = currentUserIsCreator,
                        canEdit = currentUserIsCreator,
                        canSave = canSave
                    )
                }

            // Case D: If status == IN_REVIEW
            FormInstanceStatus.IN_REVIEW ->
                if (formsAlwaysVisibleToViewers) {
                    /*
                Who can view:
                Creator
                Viewers
                Reviewers
                Managers
                Who can review:
                Reviewers
                Managers
                 */
                    val canView = currentUserIsCreator || isViewer || isReviewer || isManager
                    // Reviewing (canSubmit) is limited to reviewers and managers; the creator can
                    // view the form under review but cannot submit it unless they also hold one of
                    // those roles.
                    val canUpdate = isReviewer || isManager
                    FormInstancePermissions(
                        canView = canView,
                        canSubmit = canUpdate,
                        canEdit = canView
                    )
                } else {
                    /*
                Who can view:
                Creator
                Reviewers
                Managers
                Who can review:
                Reviewers
                Managers
                 */
                    val canView = currentUserIsCreator || isReviewer || isManager
                    // Same as the visible leaf except viewers lose visibility; editors are not
                    // listed in either IN_REVIEW leaf, so an editor-only user gets canView false.
                    val canUpdate = isReviewer || isManager
                    FormInstancePermissions(
                        canView = canView,
                        canSubmit = canUpdate,
                        canEdit = canView
                    )
                }

            // Case E: : If status == CLOSED
            FormInstanceStatus.CLOSED ->
                if (formsRequireReviewState) {
                    /*
                Who can submit for Review:
                Creator
                Who can view:
                Creator
                Viewers
                Reviewers
                Managers
                 */
                    val canView = currentUserIsCreator || isViewer || isReviewer || isManager
                    // Creator or manager may see the review state; passed below as
                    // canViewReviewState.
                    val canAssignBack = currentUserIsCreator || isManager
                    // Equals creator or manager, since both are in canView; saving then also needs
                    // an ACTIVE template. A reviewer or viewer can only look.
                    val canCreateForm = canView && (currentUserIsCreator || isManager)

                    val canSubmitForReview = canView && canCreateForm && formTemplateStatus == FormTemplateStatus.ACTIVE
                    FormInstancePermissions(
                        canView = canView,
                        canViewReviewState = canAssignBack,
                        canEdit = canView,
                        canSave = canSubmitForReview,
                    )
                } else {
                    /*
                Who can view:
                Creator
                Viewers
                Managers
                Who can edit:
                Creator
                Managers
                Who can assign back:
                Creator
                Managers
                 */
                    val canView = currentUserIsCreator || isViewer || isManager
                    // Same rule as the collaborative CLOSED case: a manager can update and submit
                    // immediately unless the form previously required review; being the creator
                    // does not grant this flag.
                    val canEdit = isManager && !formPreviouslyRequiredReviewState
                    val canAssignBack = currentUserIsCreator || isManager

                    val canCreateForm = canView && (currentUserIsCreator || isManager)
                    // Example: the creator on an ACTIVE template gets canSave true and
                    // canUpdateSubmitImmediately false; a manager on a template that is not ACTIVE
                    // gets canSave false but may still get canUpdateSubmitImmediately true.
                    val canSubmitForReview = canView && canCreateForm && formTemplateStatus == FormTemplateStatus.ACTIVE

                    FormInstancePermissions(
                        canView = canView,
                        canUpdateSubmitImmediately = canEdit,
                        canViewReviewState = canAssignBack,
                        canEdit = canView,
                        canSave = canSubmitForReview,
                    )
                }

            // Case F: if status == ARCHIVED
            FormInstanceStatus.ARCHIVED ->
                if (formsRequireReviewState) {
                    /*
                Let's handle RequiresRevieW == true scenario
                Who can submit for Review:
                Creator
                Managers

                Who can view:
                Creator
                Viewers
                Reviewers
                Managers
                 */
                    val canView = currentUserIsCreator || isViewer || isReviewer || isManager
                    // ARCHIVED with required review hands the creator-or-manager flag to
                    // canApproveDenyReview rather than canViewReviewState, matching the
                    // collaborative ARCHIVED leaves.
                    val canAssignBack = currentUserIsCreator || isManager

                    val canCreateForm = canView && (currentUserIsCreator || isManager)
                    val canSubmitForReview = canView && canCreateForm && formTemplateStatus == FormTemplateStatus.ACTIVE

                    FormInstancePermissions(
                        canView = canView,
                        canApproveDenyReview = canAssignBack,
                        canEdit = canView,
                        canSave = canSubmitForReview,
                    )
                } else {
                    /*
                Who can view:
                Viewers
                Creator
                Who can edit:
                Creator
                Managers
                 */
                    val canView = currentUserIsCreator || isViewer || isManager
                    // Written as one expression instead of the canCreateForm and
                    // canSubmitForReview pair used elsewhere, but gives the same result: creator
                    // or manager, on an ACTIVE template.
                    val isEditable =
                        canView && (currentUserIsCreator || isManager) && formTemplateStatus == FormTemplateStatus.ACTIVE
                    val canAssignBack = currentUserIsCreator || isManager

                    FormInstancePermissions(
                        canView = canView,
                        canApproveDenyReview = canAssignBack,
                        canEdit = canView,
                        canSave = isEditable,
                    )
                }

            // the below statuses don't translate public update permissions
            // for unsubmitted forms and are a flat-out "no-access"
            FormInstanceStatus.UNDEFINED,
            FormInstanceStatus.DISCARDED -> FormInstancePermissions()
        }
    }

    /**
     * PDF counterpart, reached from the public calculatePdf by the same named-argument match.
     * currentUserIsSubmitter drives the review flags of assignable CLOSED and ARCHIVED forms,
     * currentUserIsAssignee only the assignable IN_PROGRESS reassign rule, and there is no
     * hasAssignee input.
     */
    @Suppress("LongParameterList", "NestedBlockDepth")
    private fun calculatePdf(
        formsAreAssignable: Boolean,
        formsRequireReviewState: Boolean,
        formsAlwaysVisibleToViewers: Boolean,
        formInstanceStatus: FormInstanceStatus,
        formTemplateStatus: FormTemplateStatus,
        currentUserIsCreator: Boolean,
        currentUserIsSubmitter: Boolean,
        currentUserIsAssignee: Boolean,
        isViewer: Boolean,
        isEditor: Boolean,
        isReviewer: Boolean,
        isManager: Boolean,
        formPreviouslyRequiredReviewState: Boolean
    ): FormInstancePermissions = if (formsAreAssignable) {
        // Assignable PDF forms: unlike native collaborative forms, the IN_PROGRESS leaves do not
        // branch on whether an assignee exists.
        when (formInstanceStatus) {
            FormInstanceStatus.IN_PROGRESS ->
                if (formsAlwaysVisibleToViewers) {
                    val canView = isViewer || isEditor || isManager
                    // The parentheses make assignment mandatory even for managers, unlike the
                    // native rule where a manager reassigns without being the assignee. Example: a
                    // manager who is not the assignee gets false.
                    val canReassign = currentUserIsAssignee && (isEditor || isManager)
                    val canCreateForm = currentUserIsCreator || isManager
                    // Creator or manager, passed as canManageForm; this leaf also grants
                    // canReportAssetIssue to managers, a flag the native branches never set.
                    val canEdit = currentUserIsCreator || isManager
                    // The extra isManager term restores saving for managers who are not the
                    // assignee. Example: an unassigned editor gives false; an unassigned manager
                    // on an ACTIVE template gives true; a viewer gives false because canReassign
                    // needs editor or manager.
                    val canSave = canView && (canReassign || isManager) && formTemplateStatus == FormTemplateStatus.ACTIVE
                    FormInstancePermissions(
                        canView = canView,
                        canReassign = canReassign,
                        canCreateForm = canCreateForm,
                        canReportAssetIssue = isManager,
                        canManageForm = canEdit,
                        canEdit = canView,
                        canSave = canSave
                    )
                } else {
                    // Hidden variant: only canView loses the viewer role; the reassign, save and
                    // management rules match the visible leaf above.
                    val canView = isEditor || isManager
                    val canReassign = currentUserIsAssignee && (isEditor || isManager)
                    val canCreateForm = currentUserIsCreator || isManager
                    val canEdit = currentUserIsCreator || isManager
                    val canSave = canView && (canReassign || isManager) && formTemplateStatus == FormTemplateStatus.ACTIVE
                    FormInstancePermissions(
                        canView = canView,
                        canReassign = canReassign,
                        canCreateForm = canCreateForm,
                        canReportAssetIssue = isManager,
                        canManageForm = canEdit,
                        canEdit = canView,
                        canSave = canSave
                    )
                }

            // IN_REVIEW follows the native collaborative rules: every listed role views, reviewers
            // and managers get canSubmit, and no save flag is set.
            FormInstanceStatus.IN_REVIEW ->
                if (formsAlwaysVisibleToViewers) {
                    val canView = isEditor || isViewer || isReviewer || isManager
                    val canManageForm = isReviewer || isManager
                    FormInstancePermissions(
                        canView = canView,
                        canSubmit = canManageForm,
                        canEdit = canView
                    )
                } else {
                    // Viewer role dropped from canView; the submit rule is unchanged.
                    val canView = isEditor || isReviewer || isManager
                    val canManageForm = isReviewer || isManager
                    FormInstancePermissions(
                        canView = canView,
                        canSubmit = canManageForm,
                        canEdit = canView
                    )
                }

            FormInstanceStatus.CLOSED ->
                if (formsRequireReviewState) {
                    val canView = isEditor || isViewer || isReviewer || isManager
                    // Limits saving to editors and managers, both already in canView, on an ACTIVE
                    // template; viewers and reviewers can only look.
                    val canEdit = canView && (isEditor || isManager)
                    val canSave = canEdit && formTemplateStatus == FormTemplateStatus.ACTIVE
                    // Review-state visibility belongs to whoever submitted the PDF, not to a role;
                    // a manager who did not submit gets canViewReviewState false.
                    val canSubmitForReview = currentUserIsSubmitter

                    FormInstancePermissions(
                        canView = canView,
                        canViewReviewState = canSubmitForReview,
                        canEdit = canView,
                        canSave = canSave,
                    )
                } else {
                    val canView = isEditor || isViewer || isManager
                    // Manager-only immediate update, blocked once the form previously required
                    // review, as in the native CLOSED leaves.
                    val canEdit = isManager && !formPreviouslyRequiredReviewState
                    // Does not go through canView, but editor or manager already implies canView,
                    // so the result matches the review-required leaf.
                    val canSave = (isEditor || isManager) && formTemplateStatus == FormTemplateStatus.ACTIVE
                    val canSubmitForReview = currentUserIsSubmitter

                    FormInstancePermissions(
                        canView = canView,
                        canUpdateSubmitImmediately = canEdit,
                        canViewReviewState = canSubmitForReview,
                        canEdit = canView,
                        canSave = canSave,
                    )
                }

            FormInstanceStatus.ARCHIVED ->
                if (formsRequireReviewState) {
                    val canView = isEditor || isViewer || isReviewer || isManager
                    val canEdit = canView && (isEditor || isManager)
                    val canSave = canEdit && formTemplateStatus == FormTemplateStatus.ACTIVE
                    // ARCHIVED uses the same view and save rules as CLOSED; the submitter flag
                    // moves to canApproveDenyReview.
                    val canSubmitForReview = currentUserIsSubmitter
                    FormInstancePermissions(
                        canView = canView,
                        canApproveDenyReview = canSubmitForReview,
                        canEdit = canView,
                        canSave = canSave,
                    )
                } else {
                    val canView = isEditor || isViewer || isManager
                    // Named canEdit but used only as canSave; the canEdit in the result mirrors
                    // canView, as in every other leaf.
                    val canEdit = (isEditor || isManager) && formTemplateStatus == FormTemplateStatus.ACTIVE
                    val canSave = canEdit
                    val canSubmitForReview = currentUserIsSubmitter
                    FormInstancePermissions(
                        canView = canView,
                        canApproveDenyReview = canSubmitForReview,
                        canEdit = canView,
                        canSave = canSave,
                    )
                }

            // These statuses yield a FormInstancePermissions built only from its constructor
            // defaults. The when is an expression without an else branch, so it must cover every
            // FormInstanceStatus value; a new status will not compile until each of the four when
            // blocks handles it.
            FormInstanceStatus.UNDEFINED,
            FormInstanceStatus.DISCARDED -> FormInstancePermissions()
        }
    } else {
        // Non-assignable PDF forms: unlike native non-collaborative forms, saving in IN_PROGRESS
        // and CLOSED needs the editor or manager role, not just being the creator.
        when (formInstanceStatus) {
            FormInstanceStatus.IN_PROGRESS ->
                if (formsAlwaysVisibleToViewers) {
                    val canView = currentUserIsCreator || isViewer || isManager
                    // Both parts matter: an editor who is not creator, viewer or manager cannot
                    // view and gets false; a creator with neither editor nor manager role views
                    // but gets false. Creator plus editor on an ACTIVE template gives canSave
                    // true.
                    val canEdit = canView && (isEditor || isManager)
                    val canSave = canEdit && formTemplateStatus == FormTemplateStatus.ACTIVE
                    FormInstancePermissions(
                        canView = canView,
                        canReassign = currentUserIsCreator,
                        canCreateForm = currentUserIsCreator,
                        canManageForm = currentUserIsCreator,
                        canEdit = canView,
                        canSave = canSave
                    )
                } else {
                    // Only the creator sees the form here, and even the creator saves only when
                    // also an editor or manager and the template is ACTIVE.
                    val canEdit = currentUserIsCreator && (isEditor || isManager) &&
                        formTemplateStatus == FormTemplateStatus.ACTIVE
                    FormInstancePermissions(
                        canView = currentUserIsCreator,
                        canReassign = currentUserIsCreator,
                        canCreateForm = currentUserIsCreator,
                        canManageForm = currentUserIsCreator,
                        canEdit = currentUserIsCreator,
                        canSave = canEdit
                    )
                }

            // IN_REVIEW matches the native non-collaborative rules: creator, viewers, reviewers
            // and managers view; reviewers and managers get canSubmit.
            FormInstanceStatus.IN_REVIEW ->
                if (formsAlwaysVisibleToViewers) {
                    val canView = currentUserIsCreator || isViewer || isReviewer || isManager
                    val canUpdate = isReviewer || isManager
                    FormInstancePermissions(
                        canView = canView,
                        canSubmit = canUpdate,
                        canEdit = canView
                    )
                } else {
                    // Viewers lose visibility; editors are not listed in either leaf.
                    val canView = currentUserIsCreator || isReviewer || isManager
                    val canUpdate = isReviewer || isManager
                    FormInstancePermissions(
                        canView = canView,
                        canSubmit = canUpdate,
                        canEdit = canView
                    )
                }

            FormInstanceStatus.CLOSED ->
                if (formsRequireReviewState) {
                    val canView = currentUserIsCreator || isViewer || isReviewer || isManager
                    // An editor-only user is not in canView, so canEdit, and therefore canSave,
                    // needs editor or manager plus one of creator, viewer, reviewer or manager; a
                    // manager alone satisfies both. Example: a viewer who is also an editor, on an
                    // ACTIVE template, gets true.
                    val canEdit = canView && (isEditor || isManager)
                    val canSave = canEdit && formTemplateStatus == FormTemplateStatus.ACTIVE
                    // Without an assignable flow the submitter input is not used, and the creator
                    // alone gets canViewReviewState.
                    val canSubmitForReview = currentUserIsCreator
                    FormInstancePermissions(
                        canView = canView,
                        canViewReviewState = canSubmitForReview,
                        canEdit = canView,
                        canSave = canSave,
                    )
                } else {
                    val canView = currentUserIsCreator || isViewer || isManager
                    // Manager-only immediate update, again withheld when the form previously
                    // required review.
                    val canEdit = isManager && !formPreviouslyRequiredReviewState
                    // Same save condition as the review-required leaf, written inline; reviewers
                    // are no longer in canView, so a reviewer who is also an editor, with no
                    // creator or viewer flag, gets false.
                    val canSave = canView && (isEditor || isManager) && formTemplateStatus == FormTemplateStatus.ACTIVE
                    val canSubmitForReview = currentUserIsCreator
                    FormInstancePermissions(
                        canView = canView,
                        canUpdateSubmitImmediately = canEdit,
                        canViewReviewState = canSubmitForReview,
                        canEdit = canView,
                        canSave = canSave,
                    )
                }

            FormInstanceStatus.ARCHIVED ->
                if (formsRequireReviewState) {
                    val canView = currentUserIsCreator || isViewer || isReviewer || isManager
                    // ARCHIVED falls back to creator or manager for saving, with no editor
                    // requirement, unlike IN_PROGRESS and CLOSED above.
                    val canEdit = canView && (currentUserIsCreator || isManager) &&
                        formTemplateStatus == FormTemplateStatus.ACTIVE
                    // canApproveDenyReview goes to the creator alone in both ARCHIVED leaves.
                    FormInstancePermissions(
                        canView = canView,
                        canApproveDenyReview = currentUserIsCreator,
                        canEdit = canView,
                        canSave = canEdit
                    )
                } else {
                    val canView = currentUserIsCreator || isViewer || isManager
                    // Does not test canView, but creator and manager are both already in canView,
                    // so the result matches the review-required leaf.
                    val canEdit = (currentUserIsCreator || isManager) &&
                        formTemplateStatus == FormTemplateStatus.ACTIVE
                    FormInstancePermissions(
                        canView = canView,
                        canApproveDenyReview = currentUserIsCreator,
                        canEdit = canView,
                        canSave = canEdit
                    )
                }

            // Same defaults-only result as every other UNDEFINED or DISCARDED case.
            FormInstanceStatus.UNDEFINED,
            FormInstanceStatus.DISCARDED -> FormInstancePermissions()
        }
    }
}
