/*
 * Turns the memberships stream into a Boolean stream: each emitted membership list is mapped
 * through AssociatedMembershipCheck, so every new list yields a recomputed association result
 * against the fixed associates.
 */
package com.ixlebex.android.permissions

import com.ixlebex.android.core.interfaces.entity.GroupMembership
import com.ixlebex.android.dmodel.ProjectUserOrGroup
import io.reactivex.Flowable

internal class MembershipAssociationFlow(private val memberships: Flowable<List<GroupMembership>>,
                                         private val engine: PrivilegeEngine,
                                         private val associates: List<ProjectUserOrGroup>) : () -> Flowable<Boolean> {
	override fun invoke() = memberships.map(AssociatedMembershipCheck(engine, associates))
}
