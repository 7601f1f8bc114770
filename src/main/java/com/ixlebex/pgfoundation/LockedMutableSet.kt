/*
 * Guards a private set with a ReentrantLock so each MutableSet call, including the bulk addAll,
 * retainAll and removeAll, runs while holding it.
 */
package com.ixlebex.pgfoundation

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LockedMutableSet<T> : MutableSet<T> {
    private var lock = ReentrantLock()
    private var mutableSet = mutableSetOf<T>()

    override fun iterator(): MutableIterator<T> = lock.withLock(mutableSet::iterator)

    override val size: Int
        get() = lock.withLock { mutableSet.size }

    /**
     * Runs the block with the inner set as receiver under one lock hold and returns its result, so
     * a contains check followed by an add cannot interleave with another thread's change.
     */
    fun <R> access(block: MutableSet<T>.() -> R): R =
        lock.withLock { mutableSet.run(block) }

    override fun add(element: T): Boolean = lock.withLock { mutableSet.add(element) }

    override fun addAll(elements: Collection<T>): Boolean = lock.withLock { mutableSet.addAll(elements) }

    override fun clear() {
        lock.withLock(mutableSet::clear)
    }

    override fun isEmpty(): Boolean = lock.withLock(mutableSet::isEmpty)

    override fun containsAll(elements: Collection<T>): Boolean = lock.withLock { mutableSet.containsAll(elements) }

    override fun contains(element: T): Boolean = lock.withLock { mutableSet.contains(element) }

    override fun remove(element: T): Boolean = lock.withLock { mutableSet.remove(element) }

    override fun retainAll(elements: Collection<T>): Boolean = lock.withLock { mutableSet.retainAll(elements) }

    override fun removeAll(elements: Collection<T>): Boolean = lock.withLock { mutableSet.removeAll(elements) }
}

fun <T> lockedMutableSetOf() = LockedMutableSet<T>()
