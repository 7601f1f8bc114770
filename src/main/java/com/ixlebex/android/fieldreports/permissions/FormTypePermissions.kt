/*
 * Immutable result of a permission lookup: four flags, role-named aliases copied from them at
 * construction, and hasAny, which is true when at least one flag is granted.
 */
package com.ixlebex.android.fieldreports.permissions

data class FormTypePermissions(
    val canSubmit: Boolean,
    val canApprove: Boolean,
    val canReview: Boolean,
    val canManage: Boolean
) {
    val hasViewer = canReview
    val hasEditor = canSubmit
    val hasReviewer = canApprove
    val hasManager = canManage

    val hasAny: Boolean
        get() = canSubmit || canApprove || canReview || canManage

    companion object {
        private val NoPermissions = FormTypePermissions(false, false, false, false)

        /**
         * Returns the same shared all-false instance on every call.
         */
        val noPermissions: FormTypePermissions
            get() = NoPermissions
    }
}
