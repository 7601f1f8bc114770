package com.ixlebex.android.components.users

import com.airbnb.epoxy.TypedEpoxyController

/**
 * Lists users as rows in the order given. Every row but the last draws a separator, the current
 * user's row shows the "you" badge, and a tap reports the row's id.
 */
class AcsSimpleUserController(
    val currentUserId: String,
    val clickListener: (id: String) -> Unit
) : TypedEpoxyController<List<AcsSimpleUserModel>>() {

    override fun buildModels(users: List<AcsSimpleUserModel>) {
        users.forEachIndexed { index, user ->
            add(
                AcsSimpleUserItemModel_(user, index != users.lastIndex, clickListener, currentUserId)
                    .id(user.id)
            )
        }
    }
}
