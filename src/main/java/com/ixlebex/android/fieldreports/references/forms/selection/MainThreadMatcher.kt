/*
 * Reports whether the given thread is the thread of Android's main Looper.
 */
package com.ixlebex.android.fieldreports.references.forms.selection

import android.os.Looper

internal object MainThreadMatcher : (Thread) -> Boolean {
    override fun invoke(it: Thread): Boolean {
        return it == Looper.getMainLooper().thread
    }
}
