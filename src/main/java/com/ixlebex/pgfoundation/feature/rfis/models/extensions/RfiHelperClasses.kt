/*
 * Compares string lists as sets, ignoring order and duplicates, to decide whether a new value
 * differs from the current one.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

internal fun List<String>.isEqual(newList : List<String>) = this.toSet() == newList.toSet()
/**
 * For example, [a, b] against [b, a, a] gives null, and against [a] gives [a].
 */
fun List<String>.newValueOrNull(newList: List<String>) = if (this.isEqual(newList)) null else newList
fun List<String>.nullIfEmpty() = if (isEmpty()) null else this
