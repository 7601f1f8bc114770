/*
 * Event channel for AssigneeSelection values, published by the updater when a reassignment is
 * confirmed.
 */
package com.ixlebex.android.fieldreports.instanceV2.sectionAssigneeDialog

import com.ixlebex.android.domain.helpers.Events
import javax.inject.Inject

class SectionAssigneeSelectionEvents @Inject constructor() : Events<AssigneeSelection>()
