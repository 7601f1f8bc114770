/*
 * Defines the four permission strings that are matched against the entries of the permission
 * lists.
 */
package com.ixlebex.android.fieldreports.permissions

object FormPermissions {
    const val PERMISSION_MANAGE = "manage"
    const val PERMISSION_REVIEW = "review"
    const val PERMISSION_SUBMIT = "submit"
    const val PERMISSION_APPROVE = "approve"

    /**
     * Role-named aliases that hold the same strings, so PERMISSION_IS_MANAGER equals
     * PERMISSION_MANAGE.
     */
    const val PERMISSION_IS_MANAGER = PERMISSION_MANAGE
    const val PERMISSION_IS_VIEWER = PERMISSION_REVIEW
    const val PERMISSION_IS_EDITOR = PERMISSION_SUBMIT
    const val PERMISSION_IS_REVIEWER = PERMISSION_APPROVE
}
