/*
 * Keeps only the elements whose runtime class equals klass exactly, so subclass instances are
 * skipped.
 */
package com.ixlebex.android.extensions

import kotlin.reflect.KClass

fun <T : Any, S : T> Iterable<T>.ofType(klass: KClass<*>): List<S> {
    val list = mutableListOf<S>()
    for (element in this) {
        if (element::class == klass) {
            // S is not checked against klass, so a mismatched S fails later where an element is
            // used.
            @Suppress("UNCHECKED_CAST")
            list.add(element as S)
        }
    }
    return list
}
