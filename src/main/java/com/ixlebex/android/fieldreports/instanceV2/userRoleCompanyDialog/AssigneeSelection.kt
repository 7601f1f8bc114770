/*
 * Holds a chosen assignee as a uid plus an optional, nullable AssigneeType.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog

import com.ixlebex.android.extensions.AssigneeType

data class AssigneeSelection(val uid: String, val assigneeType: AssigneeType?) {

}
