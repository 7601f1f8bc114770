/*
 * Tests whether a given thread is the Android main looper's thread.
 */
package com.ixlebex.android.acc.submittals.details.reviewer

import android.os.Looper

internal object MainThreadCheck : (Thread) -> Boolean {
    override fun invoke(thread: Thread): Boolean = thread == Looper.getMainLooper().thread
}
