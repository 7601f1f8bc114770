package com.ixlebex.android.annotations.mobius

import android.os.Looper

/**
 * A function that takes a running [Thread] and determines if it's the main thread.
 */
internal object MainThreadCheck : (Thread) -> Boolean by { thread ->
    thread == Looper.getMainLooper().thread
}
