/*
 * Exposes a global ThreadInfo slot that stays null until it is assigned. It is backed by an
 * AtomicReference, so every thread reads the latest value.
 */
package com.ixlebex.pgfoundation.domain

import co.touchlab.stately.concurrency.value
import java.util.concurrent.atomic.AtomicReference

interface ThreadInfo {
    val isMainThread: Boolean
}

private val threadInfoBacking = AtomicReference<ThreadInfo?>(null)

var thread: ThreadInfo?
    get() = threadInfoBacking.value
    set(value) {
        threadInfoBacking.value = value
    }
