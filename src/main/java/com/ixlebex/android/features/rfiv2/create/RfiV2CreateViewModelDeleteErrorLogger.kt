package com.ixlebex.android.features.rfiv2.create

import timber.log.Timber

/**
 * Logs an error raised while deleting an RFI.
 */
internal class RfiV2CreateViewModelDeleteErrorLogger(
  private val timber: Timber.Forest
) : (Throwable) -> Unit {

  /**
   * Only logs the error; it is swallowed, not rethrown to the caller.
   */
  override fun invoke(e: Throwable) {
    timber.e(e)
  }
}
