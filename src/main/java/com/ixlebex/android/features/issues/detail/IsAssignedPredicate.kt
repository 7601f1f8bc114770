/*
 * Tests whether the user or group with the given uid appears among an issue's assignees; an empty
 * list gives false.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.dmodel.ProjectUserOrGroup

class IsAssignedPredicate(private val uid: String) : (List<ProjectUserOrGroup>) -> Boolean {

    override fun invoke(assignees: List<ProjectUserOrGroup>): Boolean {
        return assignees.any { it.uid == uid }
    }

}
