/*
 * Holds boolean flags saying which actions are allowed on one form instance.
 */
package com.ixlebex.pgfoundation.feature.forms.permissions

/**
 * Every flag defaults to false, so FormInstancePermissions() denies everything; callers grant an
 * action by passing only the flags they want true, or by using copy().
 */
data class FormInstancePermissions(
  val canView: Boolean = false,
  val canEdit: Boolean = false,
  val canRename: Boolean = false,
  val canReassign: Boolean = false,
  val canReopen: Boolean = false,
  val canSignAndCloseOrSendBack: Boolean = false,
  val canDiscard: Boolean = false,
  val canArchive: Boolean = false,
  val canRestore: Boolean = false,
  val canExport: Boolean = false,
  val canCopy: Boolean = false,
  val canCreateForm: Boolean = false,
  val canManageForm: Boolean = false,
  val canSave: Boolean = false,
  val canSubmit: Boolean = false,
  val canViewReviewState: Boolean = false,
  val canUpdateSubmitImmediately: Boolean = false,
  val canApproveDenyReview: Boolean = false,
  val canReportAssetIssue: Boolean = false
)
