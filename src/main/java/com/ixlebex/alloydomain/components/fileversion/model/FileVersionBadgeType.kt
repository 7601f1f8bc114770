/*
 * Defines a closed set of two serializable badge variants, each a singleton data object.
 */
package com.ixlebex.alloydomain.components.fileversion.model

import kotlinx.serialization.Serializable

@Serializable
sealed class FileVersionBadgeType {
  @Serializable
  data object New : FileVersionBadgeType()
  @Serializable
  data object NotCurrent : FileVersionBadgeType()
}
