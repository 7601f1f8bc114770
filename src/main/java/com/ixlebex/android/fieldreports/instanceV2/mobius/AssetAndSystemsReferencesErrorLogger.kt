/*
 * Logs a throwable at error level through the injected Timber forest, with no message and no
 * recovery.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import timber.log.Timber

internal class AssetAndSystemsReferencesErrorLogger(
    private val logger: Timber.Forest
) : (Throwable) -> Unit {

    override operator fun invoke(error: Throwable) {
        logger.e(error)
    }
}
