/*
 * Injectable Events subclass typed to AssigneeSelection; the updater posts chosen assignees
 * through it.
 */
package com.ixlebex.android.fieldreports.instanceV2.userRoleCompanyDialog

import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

class FormUserRoleCompanySelectionEvents @Inject constructor() : Events<AssigneeSelection>()
