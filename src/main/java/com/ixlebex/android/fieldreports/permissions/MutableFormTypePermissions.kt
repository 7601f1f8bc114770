/*
 * Accumulates permission strings into four flags while the manager walks its sources, then copies
 * them into a FormTypePermissions. Flags only ever go from false to true, so repeated or
 * overlapping lists do no harm.
 */
package com.ixlebex.android.fieldreports.permissions

class MutableFormTypePermissions {
    private var canSubmit: Boolean = false
    private var canApprove: Boolean = false
    private var canReview: Boolean = false
    private var canManage: Boolean = false

    val hasAll: Boolean
        get() = canSubmit && canApprove && canReview && canManage
    val hasNotAll: Boolean
        get() = !hasAll

    fun addPermission(permission: String) {
        // Matching is exact and case-sensitive, and any string other than the four FormPermissions
        // values is ignored without error.
        when (permission) {
            FormPermissions.PERMISSION_MANAGE -> canManage = true
            FormPermissions.PERMISSION_REVIEW -> canReview = true
            FormPermissions.PERMISSION_SUBMIT -> canSubmit = true
            FormPermissions.PERMISSION_APPROVE -> canApprove = true
        }
    }

    fun addPermissions(permissions: List<String>) {
        permissions.forEach { addPermission(it) }
    }

    fun toFormTypePermissions(): FormTypePermissions {
        // The argument order follows the FormTypePermissions constructor: submit, approve, review,
        // manage.
        return FormTypePermissions(
            canSubmit, canApprove, canReview, canManage
        )
    }
}
