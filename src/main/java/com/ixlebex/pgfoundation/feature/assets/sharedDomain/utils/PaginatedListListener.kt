package com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils

/**
 * Interface for notifying important events for paginated lists.
 */
interface PaginatedListListener {
  /**
   * Called when the data has been loaded initially.
   */
  fun onInitialDataLoaded()

  /**
   * Called when the data has been loaded successfully, but there is no data available.
   *
   * @param emptyReason The reason why the list is empty.
   */
  fun onEmptyData(emptyReason: EmptyStateReason)
}
