package com.ixlebex.android.domain.model

/**
 * Wraps one referencing item; ReferencedBy holds each kind in lists of these. The item is null
 * when it is not stored locally.
 */
data class Referencer<T>(
  val referencer: T?
)
