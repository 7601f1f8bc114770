/*
 * Pairs a uid string with a roles string that may be null.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

data class GGSubmittalUserMe(
  val uid: String,
  val roles: String?
)
