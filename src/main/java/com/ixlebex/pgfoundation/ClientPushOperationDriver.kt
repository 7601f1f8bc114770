/*
 * Declares how pushed client operations are driven, each named by an identifier string and scoped
 * to a ProjectUid. performOperation runs one and returns an OperationResponse, and its @Throws
 * lets Java callers see the JsonProcessingException. commit, rollback with a RollbackReason, and
 * delete take the same identifier and project. nativeOperationData looks up data by a pushed item
 * uid and may return null.
 */
package com.ixlebex.pgfoundation

import com.fasterxml.jackson.core.JsonProcessingException
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason

interface ClientPushOperationDriver {
  //region Push Operation performing
  @Throws(JsonProcessingException::class)
  fun performOperation(clientOperationIdentifier: String, projectUID: ProjectUid): OperationResponse
  //endregion

  //region Client -> MPD
  fun commit(clientOperationIdentifier: String, projectUID: ProjectUid)
  fun rollback(clientOperationIdentifier: String, projectUID: ProjectUid, reason: RollbackReason)
  fun delete(clientOperationIdentifier: String, projectUID: ProjectUid)
  //endregion

  //region MPD -> Client
  fun nativeOperationData(nativePushItemUid: String, projectUID: ProjectUid): NativeOperationData?
  //endregion
}
