package com.ixlebex.android.core.extensions

/**
 * The set with [item] removed if it holds it, else with [item] added.
 */
fun <T> Set<T>.invert(item: T): Set<T> = if (contains(item)) this - item else this + item
