/*
 * Writes a user's photo, display name, company name, identifier and member count into Ref boxes
 * that the caller reads after invoking it.
 */
package com.ixlebex.android.components.users

import com.ixlebex.android.domain.model.UserModel
import kotlin.jvm.internal.Ref

/**
 * Fills the row fields from a user.
 */
internal class UserListUserFill(
    private val imageUrl: Ref.ObjectRef<String>,
    private val name: Ref.ObjectRef<String>,
    private val subtitle: Ref.ObjectRef<String>,
    private val adskId: Ref.ObjectRef<String?>,
    private val membersCount: Ref.IntRef
) : Function1<UserModel.Build.User, Unit> {

    override fun invoke(item: UserModel.Build.User) {
        imageUrl.element = item.photoUrl ?: ""
        name.element = getUserName(item)
        subtitle.element = item.company?.name ?: ""
        adskId.element = item.autodeskId
        // A single user always counts as one member, while companies and roles look up their
        // counts.
        membersCount.element = 1
    }
}
