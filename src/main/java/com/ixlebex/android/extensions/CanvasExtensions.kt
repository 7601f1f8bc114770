/*
 * Runs drawing operations between save and restoreToCount, restoring even when they throw.
 */
package com.ixlebex.android.extensions

import android.graphics.Canvas

fun Canvas.saveState(operations: () -> Unit) {
    val saveCount = save()
    try {
        operations()
    } finally {
        restoreToCount(saveCount)
    }
}
