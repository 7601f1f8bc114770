package com.ixlebex.android.features.rfiv2.create

import timber.log.Timber

/**
 * Logs errors from the snapshot picker subscription through Timber.e.
 */
internal class SnapshotPickerErrorLogger : (Throwable) -> Unit {
    /**
     * Being a function type, an instance passes directly as an error callback.
     */
    override fun invoke(error: Throwable) {
        // Logs nothing unless a Timber tree is planted.
        Timber.e(error)
    }
}
