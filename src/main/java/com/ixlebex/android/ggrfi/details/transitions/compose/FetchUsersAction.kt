/*
 * Resolves a list of user ids into user models for an attribute and returns them in a SetUsers
 * action, optionally dropping deleted users.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Action
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect
import com.ixlebex.pgfoundation.domain.models.user.UserStatus

class FetchUsersAction constructor(
    private val processor: AcsRfiMRTransitionsMobius.TransitionsProcessor
) : Function1<Effect.FetchUsers, Action> {

    override fun invoke(effect: Effect.FetchUsers): Action {
        // Unresolved ids are dropped (the state holds non-null users). Only DELETED
        // users are filtered here, not NOT_INVITED.
        val users = effect.usersIdList.mapNotNull {
            processor.acsRfiRepository.getUserModelFromOxygenId(it)
        }
            .filterNot { effect.filterDeletedUsers && (it.status == UserStatus.DELETED) }

        return AcsRfiMRTransitionsMobius.Action.SetUsers(users, effect.attribute);
    }
}
