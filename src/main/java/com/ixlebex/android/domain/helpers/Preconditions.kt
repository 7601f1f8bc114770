package com.ixlebex.android.domain.helpers

import android.os.Looper

/**
 * Checks of the calling context.
 */
object Preconditions {

    /**
     * Throws an IllegalStateException unless called on the main (UI) thread.
     */
    @JvmStatic
    fun checkUiThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "Must be called on the UI thread, was called on ${Thread.currentThread().name}"
        }
    }

    /**
     * Throws an IllegalStateException when called on the main (UI) thread.
     */
    @JvmStatic
    fun checkNonUiThread() {
        check(Looper.myLooper() != Looper.getMainLooper()) {
            "Must not be called on the UI thread"
        }
    }
}
