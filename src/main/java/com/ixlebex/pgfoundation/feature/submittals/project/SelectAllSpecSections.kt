/*
 * Holds one spec section number and name pair.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

/**
 * Either field may be null.
 */
data class SelectAllSpecSections(
  val specSection: String?,
  val specSectionName: String?
)
