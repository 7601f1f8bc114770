package com.ixlebex.pgfoundation.sync.push

import com.ixlebex.pgfoundation.WireEnum
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a body that omits any of them still decodes instead of failing.
 */
@Serializable
public class PushErrorResponse(
    public val title: String? = null,
    public val detail: String? = null,
    public val errorCode: WireEnum<PushOperationErrorCode>? = null,
    public val retryable: Boolean = false,
    public val errors: List<RelationshipErrorResponse>? = null
)
