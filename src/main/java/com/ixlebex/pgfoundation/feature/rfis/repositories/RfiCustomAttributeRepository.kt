/*
 * Read-only contract for active RFI custom attributes, returned as list queries, either for the
 * RFI matched by one uid or with no uid filter at all.
 */
package com.ixlebex.pgfoundation.feature.rfis.repositories

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.rfis.models.RfiCustomAttributeModel

interface RfiCustomAttributeRepository {
    fun activeRfiCustomAttributesJoin(rfiUid: RfiUid): ListQuery<RfiCustomAttributeModel>
    fun activeRfiCustomAttributes(): ListQuery<RfiCustomAttributeModel>
}
