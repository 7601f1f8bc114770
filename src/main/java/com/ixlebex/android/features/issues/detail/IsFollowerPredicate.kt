/*
 * Tests whether the user or group with the given uid appears among an issue's followers; an empty
 * list gives false.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.dmodel.ProjectUserOrGroup

class IsFollowerPredicate(private val uid: String) : (List<ProjectUserOrGroup>) -> Boolean {

    override fun invoke(followers: List<ProjectUserOrGroup>): Boolean {
        return followers.any { it.uid == uid }
    }

}
