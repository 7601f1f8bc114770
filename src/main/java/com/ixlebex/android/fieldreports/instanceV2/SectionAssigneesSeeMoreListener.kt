/*
 * Click handler that passes the clicked View and the event's sectionAssigneesList to the
 * fragment's sectionAssignmentSeeMoreDetails, reading the list at each click.
 */
package com.ixlebex.android.fieldreports.instanceV2

import android.view.View

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius

class SectionAssigneesSeeMoreListener(
        private val fragment: FormInstanceFragment,
        private val event: FormInstanceMobius.Events.UpdateProgressWidget
) : (View) -> Unit by { fragment.sectionAssignmentSeeMoreDetails(it, event.sectionAssigneesList) }
