/*
 * Serializable viewable entry with a guid, name and 3D flag; viewableId may be omitted.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import kotlinx.serialization.Serializable

@Serializable
class Viewable(
  val guid : String,
  val viewableId : String? = null,
  val name : String,
  val is3D : Boolean
)
