package com.ixlebex.pgfoundation.util_internal

/**
 * Returns a lazy collection that applies the given [transform]
 */
internal fun <T, R> Iterable<T>.lazyMap(transform: (T) -> R): Iterable<R> {
    // Each iteration reruns transform on every element; results are not cached.
    return asSequence().map(transform).asIterable()
}
