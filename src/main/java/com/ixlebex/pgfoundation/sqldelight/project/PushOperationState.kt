/*
 * Holds one PushOperationState row as a value, plus the adapter set that turns its uid, operation
 * type and creation time into stored strings and back.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType

data class PushOperationState(
  val uid: OperationUid,
  val targetUid: String,
  val data_: String,
  val userDescription: String,
  val operationType: OperationType,
  val createdAt: AbsoluteDateTime,
  val failureCount: Long
) {
  class Adapter(
    val uidAdapter: ColumnAdapter<OperationUid, String>,
    val operationTypeAdapter: ColumnAdapter<OperationType, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
  )
}
