/*
 * Read-only contract exposing the active RFI types as a list query.
 */
package com.ixlebex.pgfoundation.feature.rfis.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.rfis.models.RfiTypeModel

interface RfiTypeRepository {
    fun activeRfiType(): ListQuery<RfiTypeModel>
}
