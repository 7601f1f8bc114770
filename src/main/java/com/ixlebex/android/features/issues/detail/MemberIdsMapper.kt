/*
 * Collects each follower's uid, in list order, into a new ArrayList; an empty list gives an empty
 * ArrayList.
 */
package com.ixlebex.android.features.issues.detail

import com.ixlebex.android.dmodel.ProjectUserOrGroup

internal object MemberIdsMapper : (List<ProjectUserOrGroup>) -> ArrayList<String> {
    override fun invoke(followers: List<ProjectUserOrGroup>): ArrayList<String> {
        return followers.mapTo(ArrayList()) { it.uid }
    }
}
