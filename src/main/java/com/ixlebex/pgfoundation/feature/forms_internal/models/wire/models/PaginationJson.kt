/*
 * JSON pagination metadata: limit, offset and total results, with nextUri optional and defaulting
 * to null.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models

import kotlinx.serialization.Serializable

@Serializable
data class PaginationJson(
    val limit: Int,
    val nextUri: String? = null,
    val offset: Int,
    val totalResults: Int,
)
