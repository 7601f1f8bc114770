/*
 * Holds a path split into directory and file name, compared by both values.
 */
package com.ixlebex.pgfoundation.util_internal

internal data class PathComponents(val directory: String, val filename: String)
