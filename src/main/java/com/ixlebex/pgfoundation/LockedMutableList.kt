/*
 * Wraps an ArrayList so that every MutableList operation runs while holding one ReentrantLock,
 * which lets several threads share the list. Each single call takes and releases the lock by
 * itself. The access method holds the lock across a whole block. That is how a caller keeps a
 * check-then-act sequence, such as reading size and then calling get, from interleaving with
 * another thread's changes.
 */
package com.ixlebex.pgfoundation

import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LockedMutableList<T> : MutableList<T> {

    /**
     * The lock is reentrant, so code running inside access may call this list's own methods on the
     * same thread without deadlocking.
     */
    private val lock = ReentrantLock()
    private val mutableList: MutableList<T> = ArrayList()

    /**
     * Runs block on the underlying list with the lock held and returns block's result. withLock
     * releases the lock even if block throws.
     */
    fun <R> access(block: (MutableList<T>) -> R): R {
        return lock.withLock { block(mutableList) }
    }

    override val size: Int
        get() = lock.withLock { mutableList.size }

    override fun clear() = lock.withLock { mutableList.clear() }

    override fun addAll(elements: Collection<T>): Boolean {
        return lock.withLock { mutableList.addAll(elements) }
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        return lock.withLock { mutableList.addAll(index, elements) }
    }

    override fun add(index: Int, element: T) = lock.withLock { mutableList.add(index, element) }

    override fun add(element: T): Boolean = lock.withLock { mutableList.add(element) }

    override fun get(index: Int): T = lock.withLock { mutableList.get(index) }

    override fun isEmpty(): Boolean = lock.withLock { mutableList.isEmpty() }

    override fun contains(element: T): Boolean = lock.withLock { mutableList.contains(element) }

    override fun containsAll(elements: Collection<T>): Boolean {
        return lock.withLock { mutableList.containsAll(elements) }
    }

    override fun indexOf(element: T): Int = lock.withLock { mutableList.indexOf(element) }
    /**
     * The lock covers only creating the iterator, not walking it. To traverse while other threads
     * may write, iterate inside access; the same holds for listIterator and subList.
     */
    override fun iterator(): MutableIterator<T> = lock.withLock { mutableList.iterator() }

    override fun lastIndexOf(element: T): Int = lock.withLock { mutableList.lastIndexOf(element) }

    override fun listIterator(): MutableListIterator<T> = lock.withLock { mutableList.listIterator() }

    override fun listIterator(index: Int): MutableListIterator<T> {
        return lock.withLock { mutableList.listIterator(index) }
    }

    override fun remove(element: T): Boolean = lock.withLock { mutableList.remove(element) }

    override fun removeAll(elements: Collection<T>): Boolean {
        return lock.withLock { mutableList.removeAll(elements) }
    }

    override fun removeAt(index: Int): T = lock.withLock { mutableList.removeAt(index) }

    override fun retainAll(elements: Collection<T>): Boolean {
        return lock.withLock { mutableList.retainAll(elements) }
    }

    override fun set(index: Int, element: T): T = lock.withLock { mutableList.set(index, element) }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        return lock.withLock { mutableList.subList(fromIndex, toIndex) }
    }
}
