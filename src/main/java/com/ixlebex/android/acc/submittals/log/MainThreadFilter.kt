package com.ixlebex.android.acc.submittals.log

import android.os.Looper

/**
 * Filter used for detecting that the given [Thread] is the main thread
 */
internal object MainThreadFilter : (Thread) -> Boolean {
    /**
     * Thread does not override equals, so this is an identity check against the thread that owns
     * the main Looper.
     */
    override fun invoke(thread: Thread): Boolean = thread == Looper.getMainLooper().thread
}
