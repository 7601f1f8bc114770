/*
 * Mutable counters for four permission flags, all starting at zero, which can be changed in place
 * and then copied into the immutable stats type.
 */
package com.ixlebex.pgfoundation.forms.models

data class FormTemplatePermissionsStatsMutable(
    var isEditorCount: Int = 0,
    var isViewerCount: Int = 0,
    var isReviewerCount: Int = 0,
    var isManagerCount: Int = 0,
) {
    /**
     * The visible-after-submitted count is not kept here, so the caller passes it in at conversion
     * time.
     */
    fun toFormTemplatePermissionsStats(
        visibleToAfterSubmittedCount: Int
    ): FormTemplatePermissionsStats {
        return FormTemplatePermissionsStats(
            isEditorCount,
            isViewerCount,
            isReviewerCount,
            isManagerCount,
            visibleToAfterSubmittedCount
        )
    }
}
