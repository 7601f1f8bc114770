/*
 * Writes every response from an RFI's JSON payload into the response table as the body of a
 * SQLDelight transaction that returns nothing. Each row is built field by field from the JSON.
 * createdBy is always wrapped as an OxygenUid.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.TransactionWithoutReturn
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState
import com.ixlebex.pgfoundation.feature.rfis.project.RfiResponse
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiV3Json
import kotlin.Unit

/**
 * The rfiUid given here is set on every row written, linking each response to that RFI.
 */
internal class SaveRfiResponsesTransaction(
    private val responses: List<RfiV3Json.RfiResponses>,
    private val owner: RfiRepositoryImplV3,
    private val rfiUid: RfiUid
) : (TransactionWithoutReturn) -> Unit {
  /**
   * An empty response list writes nothing, and the transaction handle is not used.
   */
  override fun invoke(transaction: TransactionWithoutReturn) {
    // Rows are upserted one at a time, in list order.
    responses.forEach {
      // Every written response gets isDeleted = false. The optional on-behalf and updated-by ids
      // stay null rather than being wrapped as OxygenUid.
      owner.rfiResponseQueries.upsert(
          RfiResponse(
              uid = it.id,
              rfiUid = rfiUid,
              text = it.text,
              status = it.status,
              createdBy = OxygenUid(it.createdBy),
              onBehalf = it.onBehalf?.let { id -> OxygenUid(id) },
              createdAt = it.createdAt,
              updatedBy = it.updatedBy?.let { id -> OxygenUid(id) },
              updatedAt = it.updatedAt,
              isDeleted = false,
              isEditable = it.isEditable,
              // Responses without a state are treated as submitted
              state = it.state
                  ?: RfiResponseState.SUBMITTED.state
          )
      )
    }
  }
}
