package com.ixlebex.android.annotations.mobius

import android.os.Looper

/**
 * Predicate that returns true if a thread is the main thread
 */
internal object MainThreadPredicate : Function1<Thread, Boolean>
{
    /**
     * Thread does not override equals, so this compares identity with the thread that owns the
     * main Looper.
     */
    override fun invoke(thread: Thread): Boolean = thread == Looper.getMainLooper().thread
}
