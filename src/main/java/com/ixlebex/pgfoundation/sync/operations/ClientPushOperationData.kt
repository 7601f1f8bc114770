/*
 * A serializable record naming a client push operation by category, client identifier and project,
 * with an optional method that defaults to null.
 */
package com.ixlebex.pgfoundation.sync.operations

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import kotlinx.serialization.Serializable

@Serializable
data class ClientPushOperationData(
    val category: OperationCategory,
    val clientOperationIdentifier: String,
    val projectUid: ProjectUid,
    val method: String? = null,
)
