package com.ixlebex.alloydomain.components.fileversion.model

import kotlinx.serialization.Serializable

/**
 * Sealed, so a badge is always one of the two objects below.
 */
@Serializable
sealed class FileVersionBadgeType {
  data object New : FileVersionBadgeType()
  data object NotCurrent : FileVersionBadgeType()
}
