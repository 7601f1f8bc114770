package com.ixlebex.android.domain.model

/**
 * Wraps one referencing item; ReferencedBy holds each kind in lists of these.
 */
data class Referencer<T>(
  val referencer: T
)
