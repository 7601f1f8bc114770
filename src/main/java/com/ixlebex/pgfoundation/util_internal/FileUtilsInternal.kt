/*
 * Splits a path after its last slash or backslash into a directory prefix and a base name.
 */
package com.ixlebex.pgfoundation.util_internal

internal object FileUtilsInternal {
fun splitPath(path: String) : PathComponents {
    val baseIndex = maxOf(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1
    return PathComponents(
        path.substring(0, baseIndex),
        path.substring(baseIndex)
    )
}
}
