/*
 * Carries an optional wrapped error code and nullable title and detail text.
 */
package com.ixlebex.pgfoundation.sync.push

import com.ixlebex.pgfoundation.WireEnum
import kotlinx.serialization.Serializable

@Serializable
internal data class OssCreateLocationErrorData(
    val code: WireEnum<PushOperationErrorCode>? = null,
    val title: String?,
    val detail: String?
)
