/*
 * Tests whether a given thread belongs to Android's main looper.
 */
package com.ixlebex.android.components.mentions

import android.os.Looper

internal val isMainThread: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
