package com.ixlebex.android.texteditorcomponents.utils

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Saves a plain value as it is. A null value is saved as false, which the restore side reads
 * back as null.
 */
internal fun <T> T?.save(): Any = this ?: false

/**
 * Saves a value with [saver] in [scope]. A null value, or one the saver gives no result for, is
 * saved as false, which the restore side reads back as null.
 */
internal fun <Original, Saveable : Any> Original?.save(
    saver: Saver<Original, Saveable>,
    scope: SaverScope
): Any = this?.let { with(saver) { scope.save(it) } } ?: false
