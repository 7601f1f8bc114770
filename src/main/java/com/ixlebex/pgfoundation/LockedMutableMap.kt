/*
 * Wraps a private map so that every MutableMap call takes one ReentrantLock first and releases it
 * on return. access holds that same lock across a whole caller block, so a compound step such as a
 * lookup followed by a put runs as one unit against other threads. lockedMutableMapOf just builds
 * an empty instance.
 */
package com.ixlebex.pgfoundation

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 *  Map which internally handles locking of underlying map
 */
class LockedMutableMap<K, V> : MutableMap<K, V> {
    /**
     * Reentrant, so code inside an access block that calls back into this map on the same thread
     * does not deadlock.
     */
    private val lock = ReentrantLock()
    private val mutableMap = mutableMapOf<K, V>()

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = lock.withLock { mutableMap.entries }

    override val keys: MutableSet<K>
        get() = lock.withLock { mutableMap.keys }

    override val size: Int
        get() = lock.withLock { mutableMap.size }

    override val values: MutableCollection<V>
        get() = lock.withLock { mutableMap.values }

    /**
     * The block gets the inner map as receiver and its result is returned; e.g. access {
     * getOrPut(k) { v } } reads and inserts under a single lock hold.
     */
    fun <R> access(block: MutableMap<K, V>.() -> R): R =
        lock.withLock { mutableMap.run(block) }

    override fun clear() {
        lock.withLock { mutableMap.clear() }
    }

    override fun isEmpty(): Boolean = lock.withLock { mutableMap.isEmpty() }

    override fun containsKey(key: K): Boolean = lock.withLock { mutableMap.containsKey(key) }

    override fun containsValue(value: V): Boolean = lock.withLock { mutableMap.containsValue(value) }

    override fun get(key: K): V? = lock.withLock { mutableMap[key] }

    override fun put(key: K, value: V): V? = lock.withLock { mutableMap.put(key, value) }

    override fun putAll(from: Map<out K, V>) {
        lock.withLock { mutableMap.putAll(from) }
    }

    override fun remove(key: K): V? = lock.withLock { mutableMap.remove(key) }

}

fun <K, V> lockedMutableMapOf() = LockedMutableMap<K, V>()
