/*
 * Resolves the user, role and company ids carried by an effect into a single list of models for a
 * given attribute. It returns that list in a SetUsersRolesAndCompanies action.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Action
import com.ixlebex.android.ggrfi.details.transitions.compose.AcsRfiMRTransitionsMobius.Effect
import com.ixlebex.pgfoundation.domain.models.user.UserStatus

class FetchUserRoleAndCompanyAction constructor(
    private val processor: AcsRfiMRTransitionsMobius.TransitionsProcessor
) : Function1<Effect.FetchUserRoleAndCompany, Action> {

    override fun invoke(effect: Effect.FetchUserRoleAndCompany): Action {
        // Stays null when the effect's selection is empty, so in that case the action carries null
        // rather than an empty list.
        var usersRoleAnCompanis: List<UserModel.Build>? = null

        if (!effect.userRoleAndCompanies.isEmpty()) {
            // Users come first, then roles, then companies. Any id the repository cannot resolve
            // is dropped by mapNotNull.
            usersRoleAnCompanis = effect.userRoleAndCompanies
                .users
                .mapNotNull { processor.acsRfiRepository.getUserModelFromOxygenId(it) }
                .filter { !(effect.filterDeletedUsers && (it.status == UserStatus.DELETED || it.status == UserStatus.NOT_INVITED)) }
                .plus(
                    effect.userRoleAndCompanies.roles.mapNotNull {
                        processor.acsRfiRepository.getRoleModelFromId(it)
                    }
                )
                .plus(
                    effect.userRoleAndCompanies.companies.mapNotNull {
                        processor.acsRfiRepository.getCompanyModelFromId(it)
                    }
                )
        }
        return AcsRfiMRTransitionsMobius.Action.SetUsersRolesAndCompanies(
            usersRoleAnCompanis,
            effect.attribute
        );
    }
}
