package com.ixlebex.android.extensions

import java.io.File

/**
 * Appends each path component in turn as a child of the previous File, and returns the receiver
 * itself when no components are given.
 */
fun File.join(vararg pathComponents: String): File {
    var result = this
    for (child in pathComponents) {
        result = File(result, child)
    }
    return result
}
