package com.ixlebex.android.features.rfiv2.create

import timber.log.Timber

/**
 * Logs an error raised while submitting an RFI.
 */
internal class RfiV2CreateViewModelSubmitErrorLogger(
  private val timber: Timber.Forest
) : (Throwable) -> Unit {

  /**
   * Logs at error level and swallows the throwable instead of rethrowing it.
   */
  override fun invoke(e: Throwable) {
    timber.e(e)
  }
}
