/*
 * Error callback that logs each Throwable at error level through the supplied Timber forest.
 */
package com.ixlebex.android.features.rfiv2.log

import timber.log.Timber

private class SortAnalyticsErrorReporter(private val forest: Timber.Forest) : (Throwable) -> Unit {

	override fun invoke(e: Throwable) = forest.e(e)
}
