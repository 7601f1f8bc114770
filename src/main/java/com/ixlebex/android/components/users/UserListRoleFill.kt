/*
 * Writes a role's row fields into the shared Ref boxes, which the caller reads back after invoking
 * it.
 */
package com.ixlebex.android.components.users

import com.ixlebex.android.domain.model.UserModel
import kotlin.jvm.internal.Ref

/**
 * Fills the row fields from a role.
 */
internal class UserListRoleFill(
    private val imageUrl: Ref.ObjectRef<String>,
    private val name: Ref.ObjectRef<String>,
    private val subtitle: Ref.ObjectRef<String>,
    private val count: String,
    private val membersCount: Ref.IntRef,
    private val rolesCount: Map<String, Long>
) : Function1<UserModel.Build.Role, Unit> {

    override fun invoke(item: UserModel.Build.Role) {
        // Roles have no image, so the URL is set to an empty string.
        imageUrl.element = ""
        name.element = item.name
        subtitle.element = count
        membersCount.element = rolesCount[item.uid]?.toInt() ?: 0
    }
}
