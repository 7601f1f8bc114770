package com.ixlebex.android.lmv.ui.viewerdrawer

import android.os.Looper

// True when the given thread is the Android main thread.
internal val isMainThread: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
