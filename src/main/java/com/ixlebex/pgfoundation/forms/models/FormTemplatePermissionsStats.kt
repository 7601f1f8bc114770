/*
 * Immutable counts for four permission flags plus a count of entries visible after submission.
 */
package com.ixlebex.pgfoundation.forms.models

data class FormTemplatePermissionsStats(
    val isEditorCount: Int,
    val isViewerCount: Int,
    val isReviewerCount: Int,
    val isManagerCount: Int,
    val visibleToAfterSubmittedCount: Int,
)
