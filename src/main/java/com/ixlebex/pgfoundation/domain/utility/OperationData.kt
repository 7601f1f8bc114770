package com.ixlebex.pgfoundation.domain.utility

/**
 * A data class that contains information about operation related to sync and expected to keep track
 * of its different information
 *
 * @property operationName name of operation to keep track
 * @property tags Tags related to keep track of the request
 */
data class OperationData(
  val operationName: String,
  val tags: Map<OpenTracerKey, String> = emptyMap()
)
