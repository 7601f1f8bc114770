/*
 * Tests whether a given thread is the Android main looper's thread.
 */
package com.ixlebex.android.acc.submittals.details

import android.os.Looper

private object IsMainThread : (Thread) -> Boolean {
    override operator fun invoke(it: Thread) = it == Looper.getMainLooper().thread
}
