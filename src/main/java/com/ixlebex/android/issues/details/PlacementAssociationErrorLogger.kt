/*
 * Logs any throwable it receives at error level through the given Timber forest.
 */
package com.ixlebex.android.issues.details

import timber.log.Timber

private class PlacementAssociationErrorLogger(
    private val forest: Timber.Forest
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = forest.e(e)
}
