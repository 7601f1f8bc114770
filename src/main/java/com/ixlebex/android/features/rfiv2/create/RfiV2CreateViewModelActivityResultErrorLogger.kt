package com.ixlebex.android.features.rfiv2.create

import timber.log.Timber

/**
 * Logs an error raised while handling an activity result.
 */
internal class RfiV2CreateViewModelActivityResultErrorLogger(
  private val timber: Timber.Forest
) : (Throwable) -> Unit {

  /**
   * Logs through the injected forest and swallows the error; nothing is rethrown.
   */
  override fun invoke(e: Throwable) {
    timber.e(e)
  }
}
