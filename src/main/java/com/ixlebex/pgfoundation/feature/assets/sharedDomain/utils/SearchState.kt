package com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils

/**
 * Represents the state of a search operation.
 */
interface SearchState {
  /**
   * When in a successful search state, a searchQuery may be set
   */
  val searchQuery: String?

  /**
   * When in a no content available search state, the reason for the empty content
   */
  val emptyReason: EmptyStateReason?
}
