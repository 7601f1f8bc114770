package com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils

/**
 * A sealed class representing the various reasons why an empty state might be shown in a list.
 */
sealed class EmptyStateReason {

  /**
   * Indicates that fetching content was successful but there is no data available.
   * This can be shown when a list has been fetched but it is empty.
   */
  object NoContentAvailable : EmptyStateReason()

  /**
   * Indicates that a search query returned no results.
   * This can be shown when the user performs a search but no items match the search criteria.
   */
  object NoSearchResults : EmptyStateReason()
}
