/*
 * Small helpers over Iterable.
 */
package com.ixlebex.android.extensions

fun <T, R> Iterable<T>.lazyMap(transform: (T) -> R): Iterable<R> {
    // The transform runs lazily and runs again on every iteration of the result.
    return asSequence().map(transform).asIterable()
}

fun <T> Iterable<T>.anyMatch(predicate: (T) -> Boolean): Boolean {
    return any(predicate)
}
