/*
 * Models a build's license as one of four states and maps each to a ProjectSelectionStatus, with
 * Expiring counted as ACTIVE.
 */
package com.ixlebex.pgfoundation.feature.admin.models.license

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus

sealed class BuildLicenseState {

    val toProjectSelectionStatus: ProjectSelectionStatus
        get() = when(this) {
            // The when has no else branch, so adding a new subclass fails to compile until it is
            // mapped here.
            Active, is Expiring -> ProjectSelectionStatus.ACTIVE
            is Expired -> ProjectSelectionStatus.EXPIRED
            is SheetLimitExceeded -> ProjectSelectionStatus.SHEET_LIMIT_EXCEEDED
        }

    object Active: BuildLicenseState()
    data class Expiring(val expiration: AbsoluteDateTime, val isTrial: Boolean): BuildLicenseState()
    data class SheetLimitExceeded(val currentValue: Int, val limitValue: Int): BuildLicenseState()
    data class Expired(val isTrial: Boolean): BuildLicenseState()

    companion object {
        /**
         * The 30L makes the math Long, since 2,592,000,000 ms exceeds Int.MAX_VALUE.
         */
        private const val THIRTY_DAYS_IN_MS = 30L * 24 * 60 * 60 * 1000

        const val LICENSE_EXPIRATION_WINDOW_IN_MS = THIRTY_DAYS_IN_MS
    }
}
