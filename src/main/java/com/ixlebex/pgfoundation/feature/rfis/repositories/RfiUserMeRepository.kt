/*
 * Exposes the current user's RFI profile as a single-row query.
 */
package com.ixlebex.pgfoundation.feature.rfis.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUserMeModel

interface RfiUserMeRepository {
    fun rfiUserMe(): OneQuery<RfiUserMeModel>
}
