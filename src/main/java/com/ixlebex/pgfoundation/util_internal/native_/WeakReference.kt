/*
 * Holds a value through a JVM weak reference, so the wrapper does not keep it alive; get returns
 * null once it is cleared or collected.
 */
package com.ixlebex.pgfoundation.util_internal.native_

/**
 * Platform-agnostic wrapper around weak reference.
 */
public class WeakReference<T : Any> (referred: T) {
    private val weakRef = java.lang.ref.WeakReference(referred)

    public fun clear() {
        weakRef.clear()
    }

    public fun get(): T? = weakRef.get()
}
