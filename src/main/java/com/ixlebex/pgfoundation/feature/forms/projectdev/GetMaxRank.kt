/*
 * Wraps one nullable Long named MAX, so an absent value is representable.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

data class GetMaxRank(
  val MAX: Long?
)
