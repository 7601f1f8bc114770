/*
 * Caches a property value that is computed on first read. The holder and property are passed to
 * the initializer, and later reads return the stored result.
 */
package com.ixlebex.android.epoxy

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class Lazy<V>(private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V) : ReadOnlyProperty<KotlinEpoxyHolder, V> {
    private var value: Any? = EMPTY

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
        // A private sentinel marks the uncomputed state, so a null result is also cached and the
        // initializer does not run again.
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }

        return value as V
    }

    // Marks a value that hasn't been computed yet
    private object EMPTY
}
