/*
 * Maps a membership list to a Boolean by asking the engine whether its own user id is associated
 * with the fixed associates.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.core.interfaces.entity.GroupMembership
import com.ixlebex.android.dmodel.ProjectUserOrGroup

internal class AssociatedMembershipCheck(private val engine: PrivilegeEngine, private val associates: List<ProjectUserOrGroup>) : (List<GroupMembership>) -> Boolean {
	override fun invoke(memberships: List<GroupMembership>) = engine.isAssociated(engine.ourUserId, memberships, associates)
}
