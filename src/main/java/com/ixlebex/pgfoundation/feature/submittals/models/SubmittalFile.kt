package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * A file of a submittal, identified by its document id, with an optional ISO 8601 creation time.
 */
@Serializable
data class SubmittalFile(val documentId: String, @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime?)
