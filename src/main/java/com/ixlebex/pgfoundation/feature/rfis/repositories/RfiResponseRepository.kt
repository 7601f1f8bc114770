/*
 * Contract for RFI responses: list the responses of one RFI, and create or update them under an
 * operation description. It extends MaintenanceModeUpdatableRepository, so implementations must
 * also accept the maintenance flag.
 */
package com.ixlebex.pgfoundation.feature.rfis.repositories

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.rfis.models.CreateRfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiResponseModel
import com.ixlebex.pgfoundation.feature.rfis.models.UpdateRfiResponseModel

interface RfiResponseRepository : MaintenanceModeUpdatableRepository {
    fun responsesForRfi(rfiUid: RfiUid): ListQuery<RfiResponseModel>
    /**
     * Creation returns the new RfiResponseUid, while update returns an OperationUid.
     */
    fun createRfiResponse(operationDescription: String, createRfiresponseModel: CreateRfiResponseModel): RfiResponseUid
    fun updateRfiResponse(
        operationDescription: String,
        editRfiresponseModel: UpdateRfiResponseModel
    ): OperationUid
    /**
     * Takes RfiUid values, not RfiResponseUid, so deletion is keyed by the parent RFI uids.
     */
    fun deleteItems(items: List<RfiUid>)
}
