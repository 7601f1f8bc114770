/*
 * Test helper that checks a predicate against the last value the observer received.
 */
package com.ixlebex.android.domain.extensions

import io.reactivex.observers.TestObserver

internal fun <T> TestObserver<T>.assertLastValue(predicate: (T) -> Boolean) {
    // The index is valueCount() - 1, so with no values it is -1.
    assertValueAt(valueCount() - 1, predicate)
}
