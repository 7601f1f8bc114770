package com.ixlebex.android.extensions

import android.os.Looper
import com.ixlebex.android.BuildConfig

/**
 * Call this inside a function to ensure it is not running on a UI thread in debug mode.
 *
 * Usage:
 * ```
 * @AnyThread
 * internal fun getIssues() {
 *   Thread.currentThread().ensureNonUiThreadAndThrowIfDebugBuild()
 *
 *   ...
 * }
 * ```
 */
internal fun Thread.ensureNonUiThreadAndThrowIfDebugBuild() {
    // Only checked in debug builds. In release this is a no-op, so misuse goes unnoticed there.
    if (BuildConfig.DEBUG && this == Looper.getMainLooper().thread) {
        throw RuntimeException("You attempted performing an operation on the UI thread. Instead, offload the work to a background thread or debounce any heavy operations.")
    }
}

/** Call this inside a function to ensure it is not running on a UI thread in debug mode. */
internal fun ensureNonUiThreadAndThrowIfDebugBuild() {
    Thread.currentThread().ensureNonUiThreadAndThrowIfDebugBuild()
}

/** Call this inside a function to ensure it is running on a UI thread in debug mode. */
internal fun Thread.ensureUiThreadAndThrowIfDebugBuild() {
    // Same debug-only rule as above: release builds never throw, even off the main thread.
    if (BuildConfig.DEBUG && this != Looper.getMainLooper().thread) {
        throw RuntimeException("You attempted performing an operation in the background. Instead, post a message to the main thread to modify the UI.")
    }
}

/** Call this inside a function to ensure it is running on a UI thread in debug mode. */
internal fun ensureUiThreadAndThrowIfDebugBuild() {
    Thread.currentThread().ensureUiThreadAndThrowIfDebugBuild()
}
