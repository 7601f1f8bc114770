/*
 * Turns each list of section assignee data into an UpdateSectionsAssigned action and dispatches it
 * on the fragment's mobius loop.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.fieldreports.SectionAssigneeData
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius
import com.ixlebex.android.fieldreports.permissions.FormTypePermissions

internal class SectionsAssignedDispatcher(
    private val fragment: FormInstanceFragment,
    private val permissions: FormTypePermissions
) : (List<SectionAssigneeData>) -> Unit {
    override fun invoke(list: List<SectionAssigneeData>) {
        // canManage comes from the permissions captured at construction, so it stays the same for
        // every list this handler dispatches.
        fragment.mobius.dispatch(FormInstanceMobius.Action.UpdateSectionsAssigned(list, permissions.canManage))
    }
}
