/*
 * Pairs a push error code with optional text already resolved for it.
 */
package com.ixlebex.pgfoundation.sync.push

public data class PushOperationErrorCodeWithLocalizedString(
    val errorCode: PushOperationErrorCode,
    val localizedString: String?
)
