/*
 * Adapts a Timber forest into a function that logs each given throwable at error level.
 */
package com.ixlebex.android.activities

import timber.log.Timber

internal class ErrorLogger(private val forest: Timber.Forest) : (Throwable) -> Unit {

	override fun invoke(e: Throwable) {
		forest.e(e)
	}
}
