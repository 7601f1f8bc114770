/*
 * Error callback that logs each throwable it receives at error level through the Timber forest.
 */
package com.ixlebex.android.fieldreports.instanceV2

import timber.log.Timber

private class AssetSystemsPickerLogError(
    private val logger: Timber.Forest
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        logger.e(e)
    }

}
