/*
 * Keeps one download progress value per project in BaseProjectState relays, with the inherited
 * distinct-until-changed streaming.
 */
package com.ixlebex.android.domain.sync

import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.pgfoundation.models.binaryData.BinaryDownloadProgress
import javax.inject.Inject

/**
 * Used when streaming from a project
 */
@EnvironmentScope
class BrdDownloadProgressState @Inject constructor() : BaseProjectState<BinaryDownloadProgress>() {

  /**
   * Built anew on each read from three zeros; it seeds the relay of any project first reached
   * through stream or get.
   */
  override val defaultValue: BinaryDownloadProgress
    get() = BinaryDownloadProgress(0, 0, 0)
}
