/*
 * Logs a failed reference save as an error through the injected Timber forest.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import timber.log.Timber

internal class SaveReferenceErrorHandler(
    private val forest: Timber.Forest
) : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    forest.e(it)
  }
}
