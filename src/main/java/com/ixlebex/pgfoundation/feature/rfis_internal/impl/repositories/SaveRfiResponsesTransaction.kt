package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.TransactionWithoutReturn
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponse
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiV3Json
import kotlin.Unit

/**
 * Transaction body that upserts each response from the JSON payload under the given RFI. An empty
 * list writes nothing.
 */
internal class SaveRfiResponsesTransaction(
    private val responses: List<RfiV3Json.RfiResponses>,
    private val owner: RfiRepositoryImplV3,
    private val rfiUid: RfiUid
) : (TransactionWithoutReturn) -> Unit {
  override fun invoke(transaction: TransactionWithoutReturn) {
    responses.forEach {
      // Every written response gets is_deleted = false. The optional on-behalf and updated-by ids
      // stay null rather than being wrapped as OxygenUid.
      owner.rfiResponseQueries.upsert(
          RfiResponse(
              response_id = it.id,
              response_rfi_uid = rfiUid,
              response_text = it.text,
              response_status = it.status,
              response_created_by = OxygenUid(it.createdBy),
              response_on_behalf_id = it.onBehalf?.let { id -> OxygenUid(id) },
              response_created_at = it.createdAt,
              response_updated_by = it.updatedBy?.let { id -> OxygenUid(id) },
              response_updated_at = it.updatedAt,
              is_deleted = false,
              isEditable = it.isEditable,
              // Responses without a state are treated as submitted
              response_state = it.state
                  ?: RfiResponseState.SUBMITTED.state
          )
      )
    }
  }
}
