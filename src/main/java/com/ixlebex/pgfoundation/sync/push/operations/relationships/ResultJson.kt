/*
 * Serializable result that carries only a list of deleted strings.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import kotlinx.serialization.Serializable

@Serializable
class ResultJson(
  val deleted: List<String>
)
