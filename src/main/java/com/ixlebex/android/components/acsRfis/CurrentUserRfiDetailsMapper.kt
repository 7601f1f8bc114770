package com.ixlebex.android.components.acsRfis

import com.ixlebex.pgfoundation.feature.rfis.models.RfiUserMeModel
import com.ixlebex.pgfoundation.utility.Optional

internal object CurrentUserRfiDetailsMapper: (Optional<RfiUserMeModel>) -> AcsDomainUserMeModel {
    /**
     * Maps the current user's rfi details to the domain model
     *
     * Fails when the details are missing.
     */
    override fun invoke(rfiUserMe: Optional<RfiUserMeModel>): AcsDomainUserMeModel {
        return when (rfiUserMe) {
            is Optional.None -> {
                // There is no fallback model, so an empty Optional throws IllegalStateException
                // instead of returning a value.
                throw IllegalStateException("RfiUsersMe is missing")
            }
            is Optional.Some -> {
                rfiUserMe.item.toAcsDomain()
            }
        }
    }
}
