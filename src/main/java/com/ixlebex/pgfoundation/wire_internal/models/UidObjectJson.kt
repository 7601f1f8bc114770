/*
 * Wraps a single identifier of any type, serialized as {"id": ...}.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.Serializable

@Serializable
data class UidObjectJson<TUid>(
    val id: TUid,
)
