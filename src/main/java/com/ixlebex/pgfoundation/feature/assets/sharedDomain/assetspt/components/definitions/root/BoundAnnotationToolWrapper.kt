/*
 * Describes one bound annotation tool as serializable data: its bound entity type, icon, name and
 * PgbsType, plus whether and how it locks.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.tools.IconType
import kotlinx.serialization.Serializable

/**
 * The lock flags default to lockable but unlocked, so decoded input may leave them out.
 */
@Serializable
data class BoundAnnotationToolWrapper(
    val boundEntityType: BoundEntityType,
    val iconType: IconType,
    val name: String,
    val pgbsType: PgbsType,
    val isLockable: Boolean = true,
    val isLockedByDefault: Boolean = false,
)
