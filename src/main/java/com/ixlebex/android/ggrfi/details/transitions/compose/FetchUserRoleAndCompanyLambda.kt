/*
 * Resolves the user, role and company ids on a FetchUserRoleAndCompany effect into models and
 * returns them in one SetUsers action.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.pgfoundation.domain.models.user.UserStatus

internal class FetchUserRoleAndCompanyLambda(
    private val processor: AcsRfiResponsesMobius.RfiResponsesProcessor,
) : (AcsRfiResponsesMobius.Effect.FetchUserRoleAndCompany) -> AcsRfiResponsesMobius.Action {

    override fun invoke(effect: AcsRfiResponsesMobius.Effect.FetchUserRoleAndCompany): AcsRfiResponsesMobius.Action {
        // Null, not an empty list, is sent when userRoleAndCompanies is empty. Otherwise users
        // come first, then roles, then companies, and mapNotNull drops any id the repository
        // cannot resolve. Only users are filtered for DELETED and NOT_INVITED. Example: two user
        // ids (one DELETED), one role id, no companies and filterDeletedUsers true give the
        // remaining user, then the role.
        val userFilters =
            if (effect.userRoleAndCompanies.isEmpty()) null
            else
                effect.userRoleAndCompanies.users
                    .mapNotNull { userId ->
                        processor.acsRfiRepository.getUserModelFromOxygenId(userId)
                    }
                    .filter { user ->
                        if (effect.filterDeletedUsers) {
                            (user.status != UserStatus.DELETED && user.status != UserStatus.NOT_INVITED)
                        } else {
                            true
                        }
                    } +
                    effect.userRoleAndCompanies.roles.mapNotNull { roleId ->
                        processor.acsRfiRepository.getRoleModelFromId(roleId)
                    } +
                    effect.userRoleAndCompanies.companies.mapNotNull { companyId ->
                        processor.acsRfiRepository.getCompanyModelFromId(companyId)
                    }
        return AcsRfiResponsesMobius.Action.SetUsers(userFilters)
    }
}
